package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
    public final Dialog l() {
        Bundle bundle = this.g;
        AlertDialog.Builder builder = new AlertDialog.Builder(s());
        View view = LayoutInflater.from(s()).inflate(R.layout.dialog_location, null);
        inputView = (EditText) view.findViewById(R.id.et_input);
        androidx.appcompat.app.c_2 params = (androidx.appcompat.app.c_2) builder.b;
        if (bundle != null) {
            String message = bundle.getString("KEY_MSG");
            ((TextView) view.findViewById(R.id.tv_msg)).setText(message == null ? "" : message);
            String input = bundle.getString("KEY_INPUT");
            inputView.setText(input == null ? "" : input);
            if (bundle.getInt("KEY_ICON") != 0) params.c = bundle.getInt("KEY_ICON");
            params.e = bundle.getString("KEY_TITLE");
            params.g = bundle.getString("KEY_OK");
            params.h = bundle.getString("KEY_CANCEL");
        }
        params.j = false;
        params.i = new DialogClickListener(2, this);
        params.n = view;
        return builder.a();
    }

    @Override
    public final void n() {
        super.n();
        AlertDialog alertDialog = (AlertDialog) this.a0;
        if (alertDialog != null) {
            alertDialog.f.h.setOnClickListener(new ClickListener(2, this));
        }
    }
}
