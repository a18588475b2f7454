package listener;

/** Told when a Play services client connects or fails to. */
public interface ConnectionListener {
    void onConnectionChanged(boolean connected);
}
