package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Stand-in for androidx AlertController.AlertParams: what AlertDialog.Builder.a() builds from. */
public final class c_2 {
    public final Context a;
    public int c;
    public CharSequence e;
    public CharSequence g;
    public CharSequence h;
    public DialogInterface.OnClickListener i;
    public boolean j = true;
    public View n;

    public c_2(Context context) {
        this.a = context;
    }
}
