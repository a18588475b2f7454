/*
 * Builds a dialog that cannot be cancelled in two steps. An init method prepares the builder with
 * its buttons bound to this object, and show() then creates and shows the dialog. onClick reports
 * the press to the listener.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import dialogs.SelectionListener;

/** A message with one or two buttons; its listener, set just after show(), gets 0 or 1. */
public final class MessageDialog implements DialogInterface.OnClickListener {
    public SelectionListener listener;
    public AlertDialog.Builder builder;
    public AlertDialog dialog;

    public void initOneButton(Context context, Activity activity, String title, String message, String ok) {
        builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(ok, this).setCancelable(false);
    }

    /**
     * Starts from initOneButton's builder and adds the second text as the negative button.
     */
    public void initTwoButtons(Context context, Activity activity, String title, String message, String ok, String second) {
        initOneButton(context, activity, title, message, ok);
        builder.setNegativeButton(second, this);
    }

    public void show() {
        // Needs an init method first, because builder is null until one runs.
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        if (listener != null) {
            listener.onSelected(which == DialogInterface.BUTTON_POSITIVE ? 0 : 1);
        }
    }
}
