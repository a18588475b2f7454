package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for androidx DialogFragment: g holds the arguments (u sets them), v shows the dialog
 * that l() creates in the host, then calls n() as onStart; e dismisses it; a0 is the dialog.
 */
public class DialogFragment {
    public Bundle g;
    public Dialog a0;
    private AppCompatActivity host;
    private boolean cancelable = true;

    public Dialog l() {
        return new Dialog(s());
    }

    public void n() {
    }

    public void e(boolean allowStateLoss, boolean fromOnDismiss) {
        if (a0 != null) a0.dismiss();
    }

    public final Activity h() {
        return host;
    }

    public final Context s() {
        return host;
    }

    public final void u(Bundle args) {
        this.g = args;
    }

    public final void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public final void v(AppCompatActivity host, String tag) {
        this.host = host;
        a0 = l();
        a0.setCancelable(cancelable);
        a0.show();
        n();
    }
}
