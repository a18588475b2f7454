package app.ui;

import android.view.View;

import com.norritec.act_preference.Activity_preferences;

/** The preference rows' checkbox click (kind 3): hands the row's tag on to the owner's OnCheckBox_Click. */
public final class CheckBoxClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public CheckBoxClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (kind == 3) {
            ((Activity_preferences) ((MixedListAdapter) owner).list).OnCheckBox_Click(v);
        }
    }
}
