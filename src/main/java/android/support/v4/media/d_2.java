package android.support.v4.media;

/** Marks the class loader that reads the media library's parcelled types. */
public final class d_2 {
}
