/*
 * Attaches one throwable to another as a suppressed exception through reflection, using the Method
 * that ThrowableMethods finds once. It does nothing when that method is absent. Any failure,
 * including a checked one from the reflective call, is rethrown unchecked.
 */
package app.suppress;

import java.lang.reflect.Method;

import checks.Checks;
import strategy.FallbackStrategy;
import strategy.Strategy;

public class SuppressHelper {
    public Strategy createStrategy() {
        return new FallbackStrategy();
    }
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Checks.checkParameterNotNull(cause, "cause");
            Checks.checkParameterNotNull(exception, "exception");
            Method e = ThrowableMethods.addSuppressedMethod;
            if (e != null) {
                // If addSuppressed itself throws, for example on self-suppression, Method.invoke
                // wraps that in InvocationTargetException, and the catch rethrows the wrapper as
                // is.
                e.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword only tells the compiler that this path
            // ends.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
