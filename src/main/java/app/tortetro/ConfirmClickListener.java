/*
 * Handles the two buttons of a dialog held in AlertDialogBuilder. Mode 0 saves the trimmed entry
 * into holder.text, closes the dialog and calls perform(0) on the callback. Any other mode closes
 * the dialog and calls perform(1) without reading the entry.
 */
package app.tortetro;

import android.view.View;

import dialog.AlertDialogBuilder;

import action.DialogClickAction;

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
                // Stored before the callback runs, so perform(0) can read the entry from
                // holder.text.
                holder.text =  holder.editText.getText().toString().trim();
                holder.dialog.dismiss();
                ((DialogClickAction) holder.callback).perform(0);
                break;
            }
            default: {
                holder.dialog.dismiss();
                ((DialogClickAction) holder.callback).perform(1);
                break;
            }

        }
    }
}
