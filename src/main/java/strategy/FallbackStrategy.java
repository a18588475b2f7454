/*
 * Keeps no state: each call makes a new SuppressHelper and passes the cause and exception on.
 */
package strategy;

import app.suppress.SuppressHelper;

/** Attaches through SuppressHelper's reflective lookup. */
public final class FallbackStrategy implements Strategy {
    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        new SuppressHelper().addSuppressed(cause, exception);
    }
}
