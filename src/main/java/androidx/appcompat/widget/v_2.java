package androidx.appcompat.widget;

/**
 * Holder of the theme and autosave dialogs: a the chosen value, b which dialog (0 theme, 1
 * autosave), d_3 the radio group, f the callback.
 */
public final class v_2 {
    public int a;
    public int b;
    public Object d_3, f;
}
