package task;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import app.handler.MessageHandler;

import com.norritec.shortest_path.Activity_main;

import database.TempDbHelper;

/**
 * Opens graph.db off the UI thread, so any upgrade runs before the main screen is used, then tells
 * the handler (MessageHandler case 4) that loading has finished.
 */
public final class LoadTask extends AsyncTask<String, Integer, Void> {
    public Activity_main activity;
    public ProgressBar progressBar;
    public MessageHandler handler;

    @Override
    protected void onPreExecute() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(String... args) {
        TempDbHelper helper = new TempDbHelper(activity, "graph.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        db.close();
        helper.close();
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        progressBar.setVisibility(View.INVISIBLE);
        handler.sendMessage(new Message());
    }
}
