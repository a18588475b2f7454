package androidx.appcompat.widget;

/** Holder of the password dialog: context a, builder b, view c, input d, dialog e_2, callback f. */
public final class x_2 {
    public Object a, b, c, d, e_2, f;
}
