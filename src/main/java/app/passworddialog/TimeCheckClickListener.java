/*
 * Handles the two buttons of the password dialog built by PasswordDialogListener, using the shared
 * PasswordDialogHolder for the input, the dialog and the callback. Mode 0 closes the dialog only
 * when the trimmed input matches the device's current hour and minute. Every other mode closes it
 * unconditionally.
 */
package app.passworddialog;

import android.view.View;

import java.util.Calendar;
import java.util.Objects;

public final class TimeCheckClickListener implements View.OnClickListener {
    public final int mode;
    public final PasswordDialogHolder holder;
    public TimeCheckClickListener(PasswordDialogHolder holder,int mode) {
        this.mode=mode;
        this.holder=holder;
    }
    @Override
    public void onClick(View view) {
        switch(mode) {
            case 0 :{
                long cur_time_ms= System.currentTimeMillis();
                // the expected password is the current time as HHmm
                String passwordString=String.format("%02d%02d",hour_minute_from_ms(cur_time_ms));
                // A wrong entry leaves the dialog open with its text. For example, at 09:05 local
                // time only "0905" passes, and at 14:30 only "1430".
                if(holder.input.getText().toString().trim().compareTo(passwordString)==0 ) {
                    holder.dialog.dismiss();
                    Objects.requireNonNull(holder.callback);
                }
                break;
            }
            // Any mode other than 0 falls through to the cancel case.
            default:
            case 1 :{
                holder.dialog.dismiss();
                Objects.requireNonNull(holder.callback);
            }
        }

    }
    /**
     * Returns the hour (0 to 23) and the minute as boxed values, so they fill the two %02d slots
     * of the format varargs. The time is read in the device's default time zone.
     */
    private Object[] hour_minute_from_ms(long ms)
    {
        Calendar cal;
        int hour,minute;
        cal = Calendar.getInstance();
        cal.setTimeInMillis(ms);
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute=cal.get(Calendar.MINUTE);
        Object ret[]=new Object[]{hour,minute};
        return ret;
    }


}
