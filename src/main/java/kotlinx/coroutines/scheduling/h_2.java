package kotlinx.coroutines.scheduling;

/** Holder of the code that the finder's security check found; 0 when none. */
public final class h_2 {
    public int a;
}
