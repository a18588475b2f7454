package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Stand-in for androidx AlertController: only its AlertParams, what AlertDialog.Builder.create() builds from. */
public final class AlertController {
    public static final class AlertParams {
        public final Context mContext;
        public int mIconId;
        public CharSequence mTitle;
        public CharSequence mPositiveButtonText;
        public CharSequence mNegativeButtonText;
        /** The listener of both buttons. */
        public DialogInterface.OnClickListener mButtonListener;
        public boolean mCancelable = true;
        public View mView;

        public AlertParams(Context context) {
            this.mContext = context;
        }
    }
}
