/*
 * Shows a dialog that asks whether a new graph is directed, with its texts and icon taken from the
 * arguments bundle. OK goes to ClickListener kind 1, which stores the radio choice in isDirected
 * and reports 0 to listener. Cancel goes to DialogClickListener kind 1, which reports 1. listener
 * is not set here, so without one the choice is recorded but nobody is told. Callers are meant to
 * read isDirected after a 0 result.
 */
package app.shortestpath.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.norritec.shortest_path.R;

import callback.DialogCallback;

public class NewGraphDialogFragment extends DialogFragment {
    public RadioGroup radioGroup;
    /**
     * Receives 0 for OK and 1 for cancel.
     */
    public DialogCallback listener;
    public String title = "";
    public String okText;
    public String cancelText;
    public String message;
    public int icon;
    public boolean isDirected;

    public NewGraphDialogFragment() {
        this.icon = 0;
        // isDirected stays true until OK stores the radio choice.
        this.isDirected = true;
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.title = bundle.getString("KEY_TITLE");
            this.okText = bundle.getString("KEY_OK");
            this.cancelText = bundle.getString("KEY_CANCEL");
            this.message = bundle.getString("KEY_MSG");
            this.icon = bundle.getInt("KEY_ICON");
            bundle.getString("KEY_INPUT");
            // A missing message becomes empty, so the message view never gets null.
            if (this.message == null) {
                this.message = "";
            }
        }
        Log.d("tortetro", "onCreateDialog: msg=" + this.message);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View viewInflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_new_graph, null);
        this.radioGroup = (RadioGroup) viewInflate.findViewById(R.id.rg);
        ((TextView) viewInflate.findViewById(R.id.tv_msg)).setText(this.message);
        AlertController.AlertParams params = builder.P;
        if (this.icon != 0) {
            params.mIconId = this.icon;
        }
        // A null or empty title leaves the dialog without one.
        if (this.title != null && this.title.length() != 0) {
            params.mTitle = this.title;
        }
        // Only the buttons close the dialog; back presses and outside touches do not.
        params.mCancelable = false;
        params.mPositiveButtonText = this.okText;
        params.mNegativeButtonText = this.cancelText;
        // Both buttons start with this listener; onStart replaces the positive one.
        params.mButtonListener = new DialogClickListener(1, this);
        params.mView = viewInflate;
        Dialog dialog = builder.create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onStart() {
        super.onStart();
        AlertDialog alertDialog = (AlertDialog) getDialog();
        if (alertDialog != null) {
            // The positive button gets ClickListener kind 1, which reads the radio
            // choice before calling back.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickListener(1, this));
        }
    }
}
