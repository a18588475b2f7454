/*
 * Handles clicks on the dialog's built-in buttons for the same three fragments, chosen by kind.
 * Each fragment's onStart replaces the positive button's handler, so the presses that reach here
 * come from the negative button. Here the new-graph and location callbacks get status 1, while the
 * edge dialog reports nothing.
 */
package app.shortestpath.ui;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import dialogs.DialogResultListener;
import dialogs.LocationDialogFragment;
import callback.DialogCallback;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final DialogFragment fragment;

    public DialogClickListener(int kind, DialogFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                ActivityActionListener actionListener = ((EdgeDialogFragment) this.fragment).listener;
                break;
            case 1:
                DialogCallback dialogCallback = ((NewGraphDialogFragment) this.fragment).listener;
                if (dialogCallback != null) {
                    // 1 means cancelled, as opposed to the 0 that ClickListener sends for OK.
                    dialogCallback.onResult(1);
                }
                break;
            default:
                DialogResultListener resultListener = ((LocationDialogFragment) this.fragment).listener;
                if (resultListener != null) {
                    resultListener.onDialogResult(1);
                }
                break;
        }
    }
}
