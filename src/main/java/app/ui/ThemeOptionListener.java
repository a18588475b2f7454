package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;

import com.norritec.shortest_path.R;

/**
 * Click listener of the theme dialog.
 * Mode 0 stores the selected theme and reports OK, any other mode reports cancel.
 */
public final class ThemeOptionListener implements View.OnClickListener {

    public final int mode;

    public final OptionDialogHolder settings;

    public final AlertDialog dialog;

    public ThemeOptionListener(OptionDialogHolder settings, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 writes the theme before the OK callback (result 0) runs. Any other mode stores
        // nothing, dismisses and reports 1.
        switch (mode) {
        case 0: {
            // Maps the checked radio button to a theme: -1 system, 1 light, 2 dark
            RadioGroup radioGroup = settings.radioGroup;
            int id = radioGroup.getCheckedRadioButtonId();
            int theme;
            if (id == R.id.rad_system) {
                theme = -1;
            } else if (id == R.id.rad_light_theme) {
                theme = 1;
            } else if (id == R.id.rad_dark_theme) {
                theme = 2;
            } else {
                // With no button checked (id -1) or an unknown id, the theme falls back to -1,
                // following the system.
                theme = -1;
            }
            settings.value = theme;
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
