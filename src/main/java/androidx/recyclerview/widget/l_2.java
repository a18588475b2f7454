package androidx.recyclerview.widget;

/** A located list row: c the section, b the item in it. */
public final class l_2 {
    public int b;
    public int c;
}
