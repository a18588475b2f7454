package app.lambda;

import java.io.Serializable;

/**
 * Base class of lambda objects that implement a {@code kotlin.jvm.functions} interface.
 */
public abstract class LambdaBase implements Serializable {

    public LambdaBase(int arity) {}

    /** Returns the implemented function interface, without the kotlin.jvm.functions. prefix */
    @Override
    public final String toString() {
        // The first directly declared generic interface keeps its type arguments, so the result
        // reads, for example, "Function1<java.lang.String, kotlin.Unit>".
        String object_name = getClass().getGenericInterfaces()[0].toString();
        String prefix = "kotlin.jvm.functions.";
        if (object_name.startsWith(prefix)) {
            object_name = object_name.substring(prefix.length());
        }
        return object_name;
    }
}
