package androidx.appcompat.app;

import android.view.View;

/** The preference rows' checkbox click (kind 3): hands the row's tag on to the owner's OnCheckBox_Click. */
public final class a_2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public a_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (kind == 3) {
            ((com.norritec.act_preference.Activity_preferences) ((app.ui.MixedListAdapter) owner).list).OnCheckBox_Click(v);
        }
    }
}
