package app.ui;

import android.widget.RadioGroup;

import callback.DialogCallback;

/**
 * Holder of the theme and autosave dialogs: the chosen value, which dialog it is (0 theme, 1
 * autosave), its radio group and the callback.
 */
public final class OptionDialogHolder {
    public int value;
    public int which;
    public RadioGroup radioGroup;
    public DialogCallback callback;
}
