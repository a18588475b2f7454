/*
 * Shows the dialog at once; androidx's show() only commits a transaction, and its requireContext()
 * throws where this returns a null host.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for androidx DialogFragment: show() shows the dialog that onCreateDialog() creates in
 * the manager's activity, then calls onStart(); dismiss() dismisses it.
 */
public class DialogFragment {
    private Bundle arguments;
    private Dialog dialog;
    private AppCompatActivity host;
    private boolean cancelable = true;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    public void onStart() {
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public final Dialog getDialog() {
        return dialog;
    }

    public final Activity getActivity() {
        return host;
    }

    public final Context requireContext() {
        return host;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final void setArguments(Bundle args) {
        this.arguments = args;
    }

    public final void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public final void show(FragmentManager manager, String tag) {
        this.host = manager.host;
        dialog = onCreateDialog(null);
        dialog.setCancelable(cancelable);
        dialog.show();
        onStart();
    }
}
