/*
 * Builds its AlertDialog by filling the builder's AlertParams directly from the fragment
 * arguments: message, preset input, optional icon, title and both button texts. Button presses go
 * to a DialogClickListener. Once the dialog is shown, onStart gives the positive button a
 * ClickListener in its place, so OK no longer closes the dialog by itself. Both listeners are
 * given this fragment.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.shortestpath.ui.ClickListener;
import app.shortestpath.ui.DialogClickListener;

import com.norritec.shortest_path.R;

/**
 * Dialog with one text input, used for a location's name and the export file name. OK with blank
 * input does nothing (ClickListener); Cancel reports 1 (DialogClickListener).
 */
public class LocationDialogFragment extends DialogFragment {
    public EditText inputView;
    public DialogResultListener listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments the message, input, icon, title and button texts are all left unset.
        Bundle bundle = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_location, null);
        inputView = (EditText) view.findViewById(R.id.et_input);
        // Fields of P are set one by one in place of the builder's setters.
        AlertController.AlertParams params = builder.P;
        if (bundle != null) {
            String message = bundle.getString("KEY_MSG");
            ((TextView) view.findViewById(R.id.tv_msg)).setText(message == null ? "" : message);
            String input = bundle.getString("KEY_INPUT");
            inputView.setText(input == null ? "" : input);
            // getInt gives 0 for a missing key, so the icon is set only when one was passed.
            if (bundle.getInt("KEY_ICON") != 0) params.mIconId = bundle.getInt("KEY_ICON");
            params.mTitle = bundle.getString("KEY_TITLE");
            params.mPositiveButtonText = bundle.getString("KEY_OK");
            params.mNegativeButtonText = bundle.getString("KEY_CANCEL");
        }
        // Back and outside touches cannot close it, so it ends only through its buttons.
        params.mCancelable = false;
        // Takes every button press, Cancel among them; onStart later takes over the positive
        // press.
        params.mButtonListener = new DialogClickListener(2, this);
        params.mView = view;
        return builder.create();
    }

    @Override
    public final void onStart() {
        // super.onStart shows the dialog, and its buttons exist only after that, so this call must
        // come first.
        super.onStart();
        AlertDialog alertDialog = (AlertDialog) getDialog();
        if (alertDialog != null) {
            // A view click listener on the button replaces the dialog's own handler, which would
            // close the dialog after any press.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickListener(2, this));
        }
    }
}
