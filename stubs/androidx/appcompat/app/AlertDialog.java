/*
 * Gives both buttons the one P.mButtonListener; the androidx builder keeps a separate listener for
 * each button.
 */
package androidx.appcompat.app;

import android.content.Context;

/**
 * Stand-in for androidx AlertDialog: a platform AlertDialog. Builder.P holds the params and
 * create() makes the dialog from them.
 */
public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            this.P = new AlertController.AlertParams(context);
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(P.mContext);
            if (P.mIconId != 0) dialog.setIcon(P.mIconId);
            if (P.mTitle != null) dialog.setTitle(P.mTitle);
            if (P.mView != null) dialog.setView(P.mView);
            if (P.mPositiveButtonText != null) dialog.setButton(BUTTON_POSITIVE, P.mPositiveButtonText, P.mButtonListener);
            if (P.mNegativeButtonText != null) dialog.setButton(BUTTON_NEGATIVE, P.mNegativeButtonText, P.mButtonListener);
            dialog.setCancelable(P.mCancelable);
            return dialog;
        }
    }
}
