package strategy;

/** How a suppressed exception is attached to its cause. */
public interface Strategy {
    void addSuppressed(Throwable cause, Throwable exception);
}
