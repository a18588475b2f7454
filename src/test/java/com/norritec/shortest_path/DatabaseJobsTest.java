/*
 * Robolectric tests for the database screen's restore, info and delete actions, and for restoring
 * purchases on the purchase screen. One helper builds a small SQLite file in a temp directory.
 * Another presses a button, answers the ACTION_GET_CONTENT picker with that file, and polls the
 * main looper until a new dialog replaces the one showing before. The restore tests read that
 * dialog's message to see whether the copy was accepted, and one test confirms it and then reads
 * graph.db to check that the backup's row arrived.
 */
package com.norritec.shortest_path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;
import com.norritec.Activity_database.Activity_database;
import com.norritec.act_inapp.Activity_inapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseJobsTest {
    private static File backup(String name, String createSql, String insertSql) throws Exception {
        File file = new File(Files.createTempDirectory("db").toFile(), name);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL(createSql);
        if (insertSql != null) db.execSQL(insertSql);
        db.close();
        return file;
    }

    /** Presses the button, answers the picker with the file and waits for the dialog that follows. */
    private static AlertDialog pick(Activity_database act, android.view.View button, File file) throws Exception {
        button.performClick();
        // The click must launch a picker for a result. Its request is captured so that the answer
        // below is delivered against it.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        // The dialog showing before the result is remembered so the loop can tell when a new one
        // appears.
        Dialog before = ShadowDialog.getLatestDialog();
        Shadows.shadowOf(act).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Handling can finish after receiveResult returns, so the loop sleeps 10 ms and idles up
        // to 300 times, about three seconds, until a different dialog shows. If none appears, the
        // old dialog is returned and the caller's assertions fail.
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dlg) {
        return Shadows.shadowOf(dlg).getMessage().toString();
    }

    @Test
    public void restoreChecksTheCopyAndReplacesGraphDbOnYes() throws Exception {
        Activity_database act = Robolectric.buildActivity(Activity_database.class).setup().get();
        // This copy sets user_version to 3 but has the build table with BUILD_NUM, and it still
        // reaches the restore warning, so the version alone does not refuse it.
        AlertDialog newer = pick(act, act.restoreButton, backup("newer.db",
                "CREATE TABLE build(id INTEGER PRIMARY KEY AUTOINCREMENT, BUILD_NUM INTEGER DEFAULT 0)", "PRAGMA user_version = 3"));
        assertTrue(message(newer).endsWith(act.getString(R.string.RESTORE_DB_WARN)));
        // The name old has no extension, and the copy placed under share is expected as old.db.
        File good = backup("old", "CREATE TABLE build(id INTEGER PRIMARY KEY AUTOINCREMENT, BUILD_NUM INTEGER DEFAULT 0)",
                "INSERT INTO build(BUILD_NUM) VALUES (7)");
        AlertDialog ask = pick(act, act.restoreButton, good);
        assertTrue(message(ask).endsWith(act.getString(R.string.RESTORE_DB_WARN)));
        // Picking has already copied the chosen file into share under its .db name, before any
        // confirmation.
        assertEquals(good.length(), new File(act.app.getShareDirPath(), "old.db").length());
        // Only the positive answer replaces graph.db. The query that follows reads back the 7
        // inserted into the backup.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(act.getDatabasePath("graph.db").getPath(), null, 0);
        try (Cursor c = db.rawQuery("SELECT BUILD_NUM FROM build", null)) {
            c.moveToFirst();
            assertEquals(7, c.getInt(0));
        } finally {
            db.close();
        }
    }

    @Test
    public void restoreRefusesACopyWithoutTheBuildTableOrItsColumns() throws Exception {
        Activity_database act = Robolectric.buildActivity(Activity_database.class).setup().get();
        // Each of the three copies lacks either the build table or its BUILD_NUM column. Each gets
        // the same refusal message, whatever its user_version.
        AlertDialog noTable = pick(act, act.restoreButton, backup("other.db", "CREATE TABLE words(id INTEGER)", null));
        assertEquals(act.getString(R.string.DB_NOT_COMPATIBLE), message(noTable));
        AlertDialog noColumn = pick(act, act.restoreButton, backup("cols.db", "CREATE TABLE build(id INTEGER)", null));
        assertEquals(act.getString(R.string.DB_NOT_COMPATIBLE), message(noColumn));
        AlertDialog newer = pick(act, act.restoreButton, backup("newer.db", "CREATE TABLE words(id INTEGER)", "PRAGMA user_version = 3"));
        assertEquals(act.getString(R.string.DB_NOT_COMPATIBLE), message(newer));
    }

    @Test
    public void infoShowsThePickedBackupsNameAndDeleteReports() throws Exception {
        Activity_database act = Robolectric.buildActivity(Activity_database.class).setup().get();
        AlertDialog info = pick(act, act.infoButton, backup("mine.db", "CREATE TABLE build(id INTEGER)", null));
        // The info message starts with the picked file name, a blank line and the dictionary
        // string.
        assertTrue(message(info).startsWith("mine.db\n\n" + act.getString(R.string.dictionary)));
        // menu_del_db reports completion in a dialog.
        Shadows.shadowOf(act).clickMenuItem(R.id.menu_del_db);
        assertEquals(act.getString(R.string.delete_db_completed), message((AlertDialog) ShadowDialog.getLatestDialog()));
    }

    @Test
    public void restorePurchasesNeedsTheNetworkThenQueriesTheStore() throws Exception {
        // The static owned list is emptied first so the screen starts with nothing owned.
        c_2.setOwnedForTest(List.of());
        Activity_inapp act = Robolectric.buildActivity(Activity_inapp.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, menu_restore stops at the no-internet dialog.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        Shadows.shadowOf(act).clickMenuItem(R.id.menu_restore);
        assertEquals(act.getString(R.string.No_internet), message((AlertDialog) ShadowDialog.getLatestDialog()));

        String id = act.purchaseItems.get(0).iapData.productId;
        // An owned entry with purchaseState 1 must unlock the app once a connected Wi-Fi network
        // is present.
        c_2.setOwnedForTest(List.of(new Purchase("{\"productId\":\"" + id + "\",\"purchaseState\":1}")));
        try {
            Shadows.shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
            Shadows.shadowOf(act).clickMenuItem(R.id.menu_restore);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertTrue(act.app.unlocked);
        } finally {
            c_2.setOwnedForTest(List.of());
            act.app.unlocked = false;
        }
    }
}
