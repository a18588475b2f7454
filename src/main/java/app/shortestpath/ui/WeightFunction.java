package app.shortestpath.ui;

import java.util.function.ToDoubleFunction;

/**
 * Both modes return NamedWeight.weight. Unboxing the Double throws NullPointerException when it is
 * null.
 */
public final class WeightFunction implements ToDoubleFunction {

    public final int mode;

    public WeightFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final double applyAsDouble(Object obj) {
        switch (this.mode) {
            case 0:
                return ((NamedWeight) obj).weight;
            default:
                return ((NamedWeight) obj).weight;
        }
    }
}
