package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * Stand-in for androidx AlertDialog: a platform AlertDialog whose controller f holds the positive
 * button in h once shown. Builder.b holds the params and a() creates the dialog.
 */
public class AlertDialog extends android.app.AlertDialog {
    public final Controller f = new Controller();

    /** The part of the controller that callers reach: h is the positive button. */
    public static final class Controller {
        public Button h;
    }

    protected AlertDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        f.h = getButton(DialogInterface.BUTTON_POSITIVE);
    }

    public static class Builder {
        public final Object b;

        public Builder(Context context) {
            this.b = new c_2(context);
        }

        public AlertDialog a() {
            c_2 p = (c_2) b;
            AlertDialog dialog = new AlertDialog(p.a);
            if (p.c != 0) dialog.setIcon(p.c);
            if (p.e != null) dialog.setTitle(p.e);
            if (p.n != null) dialog.setView(p.n);
            if (p.g != null) dialog.setButton(BUTTON_POSITIVE, p.g, p.i);
            if (p.h != null) dialog.setButton(BUTTON_NEGATIVE, p.h, p.i);
            dialog.setCancelable(p.j);
            return dialog;
        }
    }
}
