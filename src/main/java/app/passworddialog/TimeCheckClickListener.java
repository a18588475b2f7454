package app.passworddialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.x_2;

import java.util.Calendar;

import callback.DialogCallback;

public final class TimeCheckClickListener implements View.OnClickListener {
    public final int mode;
    public final x_2 holder;
    public TimeCheckClickListener(x_2 holder,int mode) {
        this.mode=mode;
        this.holder=holder;
    }
    @Override
    public void onClick(View view) {
        // Mode 0 checks the password; any other mode cancels.
        switch(mode) {
            case 0 :{
                long cur_time_ms= System.currentTimeMillis();
                // the expected password is the current time as HHmm
                String passwordString=String.format("%02d%02d",hour_minute_from_ms(cur_time_ms));
                // Surrounding spaces are ignored; a mismatch does nothing and leaves the dialog
                // open.
                if(((EditText)((x_2)holder).d).getText().toString().trim().compareTo(passwordString)==0 ) {
                    ((AlertDialog)((x_2)holder).e_2).dismiss();
                    ((DialogCallback)((x_2)holder).f).getClass();
                }
                break;
            }
            default:
            // Every mode other than 0 lands here.
            case 1 :{
                ((AlertDialog)((x_2)holder).e_2).dismiss();
                ((DialogCallback)((x_2)holder).f).getClass();
            }
        }

    }
    /**
     * Returns boxed values so they can be passed straight as format arguments.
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
