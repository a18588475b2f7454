package app.ui;

import android.content.DialogInterface;

/**
 * A DialogInterface.OnClickListener that cancels the dialog,
 * except for the options that leave it as it is.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {

    public final int option;

    public DialogCancelListener(int option) {
        this.option = option;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (option) {
            case 0:
            case 2:
            case 4:
            case 7:
            case 14:
            case 16:
                break;
            default:
                dialog.cancel();
                break;
        }
    }
}
