/*
 * Pairs a name with a boxed weight, which WeightFunction reads.
 */
package app.shortestpath.ui;

public final class NamedWeight {
    public final String name;
    public final Double weight;

    public NamedWeight(String name, Double weight) {
        this.name = name;
        this.weight = weight;
    }
}
