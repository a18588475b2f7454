/*
 * Holds the texts given to one of the init overloads, and show() then adds a button for each
 * non-null button text and shows a dialog that cannot be cancelled. setup, create with arguments
 * and createOkOnly only forward to init, and create() without arguments only calls show(). The
 * builder is made in init, so init has to run before show() or create(). Presses come back through
 * onClick, which turns the button into a choice number.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import dialogs.SelectionListener;

/**
 * Message dialog with up to three buttons. Its callback, or else its listener, is told the button
 * pressed: 0 for ok, 1 for cancel, 2 for email. Both may be set just after show(), before any press.
 */
public final class AlertDialogBuilder implements DialogInterface.OnClickListener {
    public Activity activity;
    /**
     * Made by init with the title and message only; show() adds the buttons to it later.
     */
    public AlertDialog.Builder builder;
    public View view;
    /**
     * Null until show() runs; it then keeps the dialog that is shown.
     */
    public AlertDialog dialog;
    public EditText editText;
    public SelectionListener callback;
    public SelectionListener listener;
    public String text = "";
    public String fileName = "";
    /**
     * A null okText, cancelText or emailText leaves out that button; no init sets emailText, so
     * only outside code can add the email button.
     */
    public String title, message, okText, cancelText, emailText;

    public AlertDialogBuilder() {
    }

    public AlertDialogBuilder(int kind) {
    }

    public void setup(Context context, Activity activity, String title, String message, String ok, String cancel) {
        init(context, activity, title, message, ok, cancel);
    }

    public void init(Context context, Activity activity, String title, String message, String ok) {
        // Passes a null cancel text, so show() adds only the ok button unless emailText is set.
        init(context, activity, title, message, ok, null);
    }

    public void init(Context context, Activity activity, String title, String message, String ok, String cancel) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.okText = ok;
        this.cancelText = cancel;
        // Each call makes a new builder; button texts are read only in show(), so they can still
        // change between init and show.
        this.builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
    }

    public void create(Context context, Activity activity, String title, String message, String ok, String cancel) {
        init(context, activity, title, message, ok, cancel);
    }

    public void createOkOnly(Context context, Activity activity, String title, String message, String ok) {
        init(context, activity, title, message, ok, null);
    }

    /** Builds and shows the dialog that setup prepared. */
    public void create() {
        show();
    }

    public void show() {
        if (okText != null) builder.setPositiveButton(okText, this);
        if (cancelText != null) builder.setNegativeButton(cancelText, this);
        if (emailText != null) builder.setNeutralButton(emailText, this);
        // The back key and outside touches cannot close the dialog, so it closes only through a
        // button and onClick.
        builder.setCancelable(false);
        AlertDialog d = builder.create();
        dialog = d;
        d.show();
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // BUTTON_POSITIVE gives 0, BUTTON_NEGATIVE gives 1, and any other value, here the neutral
        // email button, gives 2.
        int choice = which == DialogInterface.BUTTON_POSITIVE ? 0 : which == DialogInterface.BUTTON_NEGATIVE ? 1 : 2;
        // callback takes precedence when both are set; when neither is set, the press is dropped.
        SelectionListener target = callback != null ? callback : listener;
        if (target != null) {
            target.onSelected(choice);
        }
    }
}
