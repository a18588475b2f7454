/*
 * Screen for backing up a database file and importing one picked from the device. The backup
 * button opens a dialog prefilled with dict.db. The dialog's buttons are rewired after it is
 * shown, and a DialogClickAction is stored as the callback. The restore and info buttons both open
 * the system content picker. onActivityResult receives the chosen URI under request code 1001 or
 * 1002 and hands it to Import_database. Import_database builds a target path in the app's share
 * directory and runs a CopyFileTask with the progress bar and the MessageHandler created in
 * onCreate.
 */
package com.norritec.Activity_database;

import app.handler.MessageHandler;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.DialogCancelListener;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.shortest_path.MyLangCompat;
import com.norritec.shortest_path.Myapp;
import com.norritec.shortest_path.R;

import dialog.AlertDialogBuilder;

import util.DialogUtils;

import action.DialogClickAction;

import app.tortetro.ConfirmClickListener;
import app.tortetro.CopyFileTask;

public class Activity_database extends MyLangCompat implements View.OnClickListener {
    /**
     * Self-reference used wherever a Context or the activity must be handed to helpers and
     * dialogs.
     */
    public final Activity_database activity = this;

    public Myapp app;

    public TextView infoText;
    public ProgressBar progressBar;
    public Button infoButton;
    public Button backupButton;
    public Button restoreButton;

    /**
     * Stays null until onCreate creates it; Import_database passes it to CopyFileTask, so an
     * import must not start before onCreate has run.
     */
    public MessageHandler dbHelper=null;

    /**
     * pickedPath, dbPath and backupInfo are filled by Import_database; pickMode records which
     * picker delivered the file, 1 for the restore button and 2 for the info button.
     */
    public String pickedPath = "";
    public String dbPath = "";
    public int pickMode = 0;
    public String backupInfo = "";

    public Activity_database() {
    }

    public void OnBtn_backup_Click(View view) {
        // The holder gathers the activity, file name, builder, view, edit text and dialog so the
        // click listeners and the callback can reach all of them.
        AlertDialogBuilder dlg = new AlertDialogBuilder(0);
        dlg.activity = activity;
        dlg.fileName = "dict.db";
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        dlg.builder = builder;
        builder.setTitle(getString(R.string.DATABASE_BACKUP));

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_db_filename, null);
        dlg.view = dialogView;
        EditText et_filename = (EditText) dialogView.findViewById(R.id.et_filename);
        dlg.editText = et_filename;
        builder.setView(dialogView);
        et_filename.setText("dict.db");
        // Buttons must be declared on the builder so the dialog creates them; their click handling
        // is replaced after show below.
        builder.setPositiveButton(activity.getString(R.string.OK), new DialogCancelListener(16));
        builder.setNegativeButton(activity.getString(R.string.CANCEL), new DialogCancelListener(17));

        AlertDialog alertDialog = builder.create();
        dlg.dialog = alertDialog;
        // Back presses and outside touches do not dismiss the dialog.
        alertDialog.setCancelable(false);
        alertDialog.show();

        // own click handling for the dialog buttons
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ConfirmClickListener(dlg, 0));
        // getButton only returns these buttons after show, so this must follow show(); a listener
        // set directly on the button replaces the dialog's own handler, which would otherwise
        // dismiss the dialog on every click.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new ConfirmClickListener(dlg, 1));
        dlg.callback = new DialogClickAction(this, 5, dlg);
    }

    public void OnBtn_restore_Click(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        // Request code 1001 routes the result to the restore branch of onActivityResult; any MIME
        // type is accepted because the name is forced to end in .db later.
        startActivityForResult(intent, 1001);
    }

    public final void Import_database(String path) {
        // A null or empty URI string returns without touching any state.
        if (path == null || path.length() == 0) return;
        pickedPath = path;
        Uri uri = Uri.parse(path);
        String doc_name = b0_2.getDisplayName(activity, uri);
        // The suffix check is case-sensitive: "report" becomes "report.db", "dict.db" stays as is,
        // and "dict.DB" becomes "dict.DB.db".
        if (!doc_name.endsWith(".db")) {
            doc_name += ".db";
        }
        dbPath = app.getShareDirPath() + "/" + doc_name;
        backupInfo = doc_name;
        CopyFileTask cf = new CopyFileTask(activity, progressBar, dbHelper, uri, dbPath);
        cf.execute("");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes import the same way and differ only in pickMode; a null data, as from a
        // cancelled picker, changes nothing.
        switch (requestCode) {
            case 1001:
                if (data != null) {
                    pickMode = 1;
                    String path = data.getDataString();
                    Log.v("tortetro", "path=" + path);
                    Import_database(path);
                }
                break;
            case 1002:
                if (data != null) {
                    pickMode = 2;
                    String path = data.getDataString();
                    Log.v("tortetro", "path=" + path);
                    Import_database(path);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Each button is matched by identity; the info button opens the same picker as restore,
        // but with request code 1002.
        if (view == infoButton) {   //Open file
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            startActivityForResult(intent, 1002);
        }
        if (view == backupButton) {
            OnBtn_backup_Click(view);
        }
        if (view == restoreButton) {
            OnBtn_restore_Click(view);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_database);
        // Devices under 7 inches are locked to portrait; larger screens keep their default
        // orientation.
        if (!(b0_2.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        infoText = (TextView) findViewById(R.id.tv_info);
        infoButton = (Button) findViewById(R.id.btn_info);
        infoButton.setOnClickListener(this);

        backupButton = (Button) findViewById(R.id.btn_backup);
        backupButton.setOnClickListener(this);
        restoreButton = (Button) findViewById(R.id.btn_restore);
        restoreButton.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // A maximum of 100 lets progress be given as a percentage; the bar starts hidden.
        progressBar.setMax(100);
        progressBar.setVisibility(View.INVISIBLE);

        app = (Myapp) getApplication();

        setTitle(getString(R.string.database));
        // Created last; it must exist before any import runs.
        dbHelper = new MessageHandler(activity);
     }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_act_database, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_del_db) {
            String cnt_dict, cnt_word;
            cnt_dict = getString(R.string.dictionary) + " : " + 0;
            cnt_word = getString(R.string.words) + " : " + 0;

            this.infoText.setText(cnt_dict + "\n" + cnt_word);

            DialogUtils.showMessage(this, getString(R.string.MESSAGE), getString(R.string.delete_db_completed));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        String cnt_dict, cnt_word;
        super.onResume();
        // Runs on every return to the screen, so the shown counts are set back to zero each time.
        cnt_dict = getString(R.string.dictionary) + " : " + 0;
        cnt_word = getString(R.string.words) + " : " + 0;
        this.infoText.setText(cnt_dict + "\n" + cnt_word);

    }


}
