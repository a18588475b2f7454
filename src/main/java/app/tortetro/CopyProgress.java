package app.tortetro;

/**
 * Progress snapshot passed in handler messages.
 */
public final class CopyProgress {
    public long bytesCopied; //bytes already copied
    /**
     * 0 when the source size is unknown.
     */
    public long bytesTotal; //bytes to be copied
}
