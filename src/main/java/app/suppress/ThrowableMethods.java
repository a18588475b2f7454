/*
 * Looks up Throwable's public addSuppressed(Throwable) once, when the class is first initialised,
 * and keeps it in a static field for SuppressHelper. The field is null on a runtime whose
 * Throwable has no such method, so callers must check it before invoking it.
 */
package app.suppress;

import java.lang.reflect.Method;

import checks.Checks;

public abstract class ThrowableMethods {
    public static final Method addSuppressedMethod;

    static {
        Method[] throwableMethods = Throwable.class.getMethods();
        Checks.checkExpressionNotNull(throwableMethods, "throwableMethods");
        int throwableMethodsLength = throwableMethods.length;
        int i = 0;

        Method firstAddedMethod = null;
        while (true) {
            if (i < throwableMethodsLength) {
                Method e = throwableMethods[i++];
                if (Checks.areEqual(e.getName(), "addSuppressed")) {
                    Class<?>[] types = e.getParameterTypes();
                    Checks.checkExpressionNotNull(types, "it.parameterTypes");
                    // Only a one-parameter overload whose parameter is exactly Throwable matches.
                    // For any other parameter count null is compared instead, and that test fails.
                    if (Checks.areEqual((types.length == 1 ? types[0] : null), Throwable.class)) {
                        firstAddedMethod = e;
                        break;
                    }
                }
            } else {
                // Reached after every public method was checked without a match.
                firstAddedMethod = null;
                break;
            }
        }
        addSuppressedMethod = firstAddedMethod;
        for (Method method : throwableMethods) {
            if (Checks.areEqual(method.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
