package app.passworddialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.norritec.Activity_aboutEx.Activity_about_main;

import callback.DialogCallback;

/** Holder of the password dialog: its activity, builder, view, input, dialog and callback. */
public final class PasswordDialogHolder {
    public Activity_about_main activity;
    public AlertDialog.Builder builder;
    public View view;
    public EditText input;
    public AlertDialog dialog;
    public DialogCallback callback;
}
