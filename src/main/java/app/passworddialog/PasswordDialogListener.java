package app.passworddialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.x_2;

import com.norritec.Activity_aboutEx.Activity_about_main;
import com.norritec.shortest_path.R;

import callback.DialogCallback;
import app.ui.DialogCancelListener;

/**
 * Long-press handler that shows a password prompt; the dialog closes only on the correct password
 * or on Cancel.
 */
public final class PasswordDialogListener implements View.OnLongClickListener {
    public final Activity_about_main activity;
    public PasswordDialogListener(Activity_about_main activity) {
        this.activity=activity;
    }
    @Override
    public boolean onLongClick(View view) {
        // The holder carries the context, builder, view, input field, dialog and callback to the
        // click listeners.
        x_2 holder=new x_2();
        holder.a=activity.self;
        holder.b=new AlertDialog.Builder((Activity_about_main)holder.a);
        ((AlertDialog.Builder)holder.b).setTitle("Message");      //set title
        holder.c=(View)activity.getLayoutInflater().inflate(R.layout.dialog_password, null);      //inflate view object
        ((AlertDialog.Builder)holder.b).setView(((View)holder.c));          //set the view to be displayed in the dialog
        holder.d = (EditText)((View)holder.c).findViewById(R.id.et_password);
        ((AlertDialog.Builder)holder.b).setPositiveButton(((Activity_about_main)holder.a).getString(R.string.OK),new DialogCancelListener(14));
        ((AlertDialog.Builder)holder.b).setNegativeButton(((Activity_about_main)holder.a).getString(R.string.CANCEL),new DialogCancelListener(15));
        holder.e_2 = ((AlertDialog.Builder)holder.b).create();
        ((Dialog) holder.e_2).setCancelable(false);
        ((Dialog) holder.e_2).show();
        //intercept button click
        ((AlertDialog) holder.e_2).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new TimeCheckClickListener(holder,0));
        ((AlertDialog) holder.e_2).getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new TimeCheckClickListener(holder,1));
        // Assigned after the listeners are built; they read it only when clicked.
        holder.f = new DialogCallback();  //init callback class

        // Consumes the long press so no normal click follows.
        return true;
    }
    
}
