package app.tortetro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import dialog.AlertDialogBuilder;

import action.DialogClickAction;

/**
 * Mode 0 confirms with the typed text; any other mode cancels without reading it.
 */
public final class ConfirmClickListener  implements View.OnClickListener{
    public final int mode;
    public final AlertDialogBuilder holder;
    public ConfirmClickListener(AlertDialogBuilder holder, int mode) {
        this.mode=mode;
        this.holder=holder;
    }
    @Override
    public void onClick(View view) {
        switch (mode) {

            case 0: {
                // Stored before perform() so the action can read the trimmed text.
                holder.text =  ((EditText) ((AlertDialogBuilder)holder).editText).getText().toString().trim();
                ((AlertDialog) ((AlertDialogBuilder)holder).dialog).dismiss();
                ((DialogClickAction) ((AlertDialogBuilder) holder).callback).perform(0);
                break;
            }
            default: {
                ((AlertDialog) ((AlertDialogBuilder)holder).dialog).dismiss();
                ((DialogClickAction) ((AlertDialogBuilder) holder).callback).perform(1);
                break;
            }

        }
    }
}
