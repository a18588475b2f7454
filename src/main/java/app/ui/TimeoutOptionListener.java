package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;

import com.norritec.shortest_path.R;

/**
 * Click listener of the autosave interval dialog.
 * Mode 0 stores the selected interval and reports OK, any other mode reports cancel.
 */
public final class TimeoutOptionListener implements View.OnClickListener {

    public final int mode;

    public final OptionDialogHolder settings;

    public final AlertDialog dialog;

    public TimeoutOptionListener(OptionDialogHolder settings, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
        case 0: {
            // Maps the checked radio button to an autosave interval in seconds
            RadioGroup radioGroup = settings.radioGroup;
            int id = radioGroup.getCheckedRadioButtonId();
            int timeout;
            if (id == R.id.rad_1_min) {
                timeout = 60;
            } else if (id == R.id.rad_5_min) {
                timeout = 300;
            } else if (id == R.id.rad_10_min) {
                timeout = 600;
            } else if (id == R.id.rad_disable) {
                timeout = 0;
            } else {
                // With no button checked (id -1) or an unknown id, the interval falls back to 60
                // seconds, the same as the 1-minute option.
                timeout = 60;
            }
            settings.value = timeout;
            dialog.dismiss();
            settings.callback.onResult(0);
            break;
        }
        default:
            dialog.dismiss();
            settings.callback.onResult(1);
            break;
        }
    }
}
