/*
 * Shows a password dialog when the owning view is long-pressed. Each long press builds a fresh
 * PasswordDialogHolder that holds the dialog, its input field and a callback. That holder goes to
 * two TimeCheckClickListener instances: mode 0 for OK and mode 1 for Cancel. Those listeners take
 * over the buttons' clicks, so they alone decide when the dialog closes.
 */
package app.passworddialog;

import android.app.AlertDialog;
import android.view.View;

import com.norritec.Activity_aboutEx.Activity_about_main;
import com.norritec.shortest_path.R;

import callback.DialogCallback;
import app.ui.DialogCancelListener;

public final class PasswordDialogListener implements View.OnLongClickListener {
    public final Activity_about_main activity;
    public PasswordDialogListener(Activity_about_main activity) {
        this.activity=activity;
    }
    @Override
    public boolean onLongClick(View view) {
        PasswordDialogHolder holder=new PasswordDialogHolder();
        holder.activity=activity.self;
        holder.builder=new AlertDialog.Builder(holder.activity);
        holder.builder.setTitle("Message");      //set title
        holder.view=activity.getLayoutInflater().inflate(R.layout.dialog_password, null);      //inflate view object
        holder.builder.setView(holder.view);          //set the view to be displayed in the dialog
        holder.input = holder.view.findViewById(R.id.et_password);
        holder.builder.setPositiveButton(holder.activity.getString(R.string.OK),new DialogCancelListener(14));
        holder.builder.setNegativeButton(holder.activity.getString(R.string.CANCEL),new DialogCancelListener(15));
        holder.dialog = holder.builder.create();
        // The back key and outside touches cannot close it, so only the two buttons can.
        holder.dialog.setCancelable(false);
        // getButton returns the buttons only after show(), so the dialog must be shown before the
        // listeners below can replace the ones set through the builder.
        holder.dialog.show();
        //intercept button click
        holder.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new TimeCheckClickListener(holder,0));
        holder.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new TimeCheckClickListener(holder,1));
        // Assigned after the listeners are attached. They read it only when a button is clicked,
        // which cannot happen before this method returns on the main thread.
        holder.callback = new DialogCallback();  //init callback class

        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
    
}
