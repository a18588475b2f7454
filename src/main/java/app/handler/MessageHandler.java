/*
 * Dispatches Android Messages to one of several behaviors chosen by the integer kind fixed in each
 * constructor, with target holding either a WeakReference to the owning activity or, for kind 7,
 * an android.support.v4.media.b_2 instance wrapping a MediaBrowserServiceCompat. The activity
 * kinds update progress bars, parse a copied graph file into node and edge adapters, validate a
 * picked database copy before offering a restore, and run a chain of challenge messages that
 * re-send themselves through the activity's own handler. The default branch unpacks
 * MediaBrowserServiceCompat client requests from the message Bundle and hands each one to the
 * service handler's runOnMainThread. For kind 7, sendMessageAtTime stamps the caller's uid and pid
 * into the Bundle before queuing, and the connect request later checks that uid against the
 * package name.
 */
package app.handler;

import callback.DialogCallback;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.media.session.f_2;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.media.MediaBrowserServiceCompat;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.Activity_database.Activity_database;
import com.norritec.act_inapp.Activity_inapp;
import com.norritec.act_shortest_path_main.Activity_shortestpath_main;
import com.norritec.shortest_path.Activity_main;
import com.norritec.shortest_path.Myapp;
import com.norritec.shortest_path.R;

import dialog.AlertDialogBuilder;

import app.shortestpath.ui.Graph;
import app.tortetro.CopyProgress;

import util.DialogUtils;
import database.TempDbHelper;
import challenge.Challenge;
import compat.BundleBinderHelper;
import task.MainCallback;
import action.DialogClickAction;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class MessageHandler extends Handler {
    /**
     * Log tag used by every branch that logs, so all output from this handler can be filtered with
     * one tag.
     */
    private static final String TAG = "tortetro";

    /**
     * Holds a WeakReference to an activity for kinds 0, 2 and 6 and for any seed given to the
     * Activity_main constructor, or the b_2 wrapper for kind 7; the no-argument constructor leaves
     * it null.
     */
    public Object target;
    /**
     * Selects the branch of handleMessage; it is final, so a handler never changes behavior after
     * construction.
     */
    public final int kind;

    /**
     * Builds the dialog-button kind; no target is assigned here.
     */
    public MessageHandler() {
        this.kind = 1;
    }  // 1=onClickHandler

    /**
     * Holds the activity weakly, so a queued message does not keep a finished activity alive.
     */
    public MessageHandler(Activity_shortestpath_main activity) {
        this.kind = 2;
        this.target = new WeakReference<>(activity);
    }

    /**
     * Runs r at once when called on this handler's looper thread, and otherwise posts it to that
     * looper; either way r executes on the looper thread.
     */
    public void runOnMainThread(Runnable r) {
        if (Thread.currentThread() ==getLooper().getThread()) {
            r.run();
        } else {
            post(r);
        }
    }

    /**
     * Kind 7 wraps the service in a b_2 built with the argument 5; handleMessage later casts
     * target back to that type and reads the service from its field c.
     */
    public MessageHandler(MediaBrowserServiceCompat service) {
        this.kind = 7;
        this.target = new android.support.v4.media.b_2(5,service);
    }

    public MessageHandler(Activity_inapp obj) {
        this.kind = 0;
        this.target = new WeakReference<>(obj);
    }

    public MessageHandler(Activity_database obj) {
        this.kind = 6;
        this.target = new WeakReference<>(obj);
    }

    /**
     * The seed becomes the kind directly, so 3, 4 and 5 select different Activity_main branches,
     * while every seed stores the same weak reference.
     */
    public MessageHandler(Activity_main activity, int seed) {
        this.kind = seed;
        switch (seed) {
            case 4:
                this.target = new WeakReference<>(activity);
                break;
            case 5:
                this.target = new WeakReference<>(activity);
                break;
            default:
                this.target = new WeakReference<>(activity);
        }
    }

    /**
     * Runs on the looper thread and branches only on kind; within each branch, msg.arg1, msg.arg2
     * or msg.what picks the action.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (kind) {
            case 0:// case 0: activity inapp
                // Kind 0 reacts only when arg2 is 1000: it refreshes the purchase list adapter and
                // passes the purchase items to the application's markUnlockedIfFirst.
                if (msg == null) return;
                if (msg.arg2 == 1000) {
                    Activity_inapp act = (Activity_inapp) ((WeakReference<?>) target).get();
                    Log.d(TAG, "onAsync_update_listview: ");
                    act.adapter.notifyDataSetChanged();
                    (act.app = (Myapp) act.getApplication()).markUnlockedIfFirst(act.purchaseItems);
                }
                break;

            // Kind 1 forwards the positive, negative and neutral button codes to the listener
            // carried in msg.obj, treats what == 1 as a request to dismiss the dialog in msg.obj,
            // and ignores all other codes.
            case 1:  // onClickHandler
                switch (msg.what) {
                    case DialogInterface.BUTTON_POSITIVE:
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_NEUTRAL: {
                        DialogInterface.OnClickListener listener =
                                (DialogInterface.OnClickListener) msg.obj;
                        listener.onClick((DialogInterface) ((WeakReference<?>) target).get(), msg.what);
                        break;
                    }
                    case 1: {
                        DialogInterface dlg = (DialogInterface) msg.obj;
                        dlg.dismiss();
                        break;
                    }
                }
                break;

            case 2:  // case2: Activity_shortestpath_main
            {
                if (msg == null) return;
                Activity_shortestpath_main act = (Activity_shortestpath_main)((WeakReference<?>) target).get();

                // arg1 1000 carries a CopyProgress snapshot; arg1 1001 means the copy has finished
                // and the output file can be parsed.
                if (msg.arg1 == 1000)  // msg for CopyProgress
                {
                    CopyProgress progress = (CopyProgress) msg.obj;

                    long total = progress.bytesTotal;
                    // Percent copied, guarded against a zero total so an unknown size shows 0
                    // instead of dividing by zero; for example, 512 of 2048 bytes gives 25.0,
                    // which the cast turns into 25.
                    int p = (int) (total != 0L ? progress.bytesCopied * 100.0 / total : 0.0);
                    Log.d(TAG, "update_ui: progress=" + p);
                    act.progressBar.setProgress(p);
                    act.progressBar.setVisibility(View.VISIBLE);
                } else if (msg.arg1 == 1001)  // msg for gv final proccess
                {
                    Log.d(TAG, "parse_gv_file: gv="+act.outputPath);
                    Path path = Paths.get(act.outputPath);
                    String content = null;
                    boolean parse_ok = true;
                    Graph g=null;

                    try{
                        // If reading fails, the exception is only printed and content stays null,
                        // so parseGraph then receives null.
                        content = new String(Files.readAllBytes(path), "UTF-8");
                    } catch(Exception e)
                    {
                        e.printStackTrace();
                    }

                    // parse_ok becomes false only when parseGraph throws; in that case the user
                    // sees the invalid-file message and the current graph is left unchanged.
                    try {
                        g = DialogUtils.parseGraph(content);

                    } catch (Exception ex) {
                        parse_ok = false;
                        ex.printStackTrace();
                    }

                    if(!parse_ok)
                    {
                        DialogUtils.showMessage(act.activity,act.getString(R.string.MESSAGE),act.getString(R.string.invalid_gv_file));
                    }
                    else
                    {
                        // Both adapters are pointed at the new graph before they are notified, so
                        // the node and edge lists redraw from the same data.
                        act.graph=g;
                        act.edgeAdapter.data=act.graph;
                        act.nodeAdapter.data=act.graph.nodes;
                        act.nodeAdapter.notifyDataSetChanged();
                        act.edgeAdapter.notifyDataSetChanged();
                    }
                }
            }
            break;

            case 3: { // case3: Activity_main
                if (msg == null) return;
                // Kind 3 uses the same arg2 1000 trigger as kind 0 but only marks the demo items,
                // with no adapter refresh.
                if (msg.arg2 == 1000) {
                    Activity_main act = (Activity_main) ((WeakReference<?>) target).get();
                    Log.d(TAG, "onAsync_update_listview: ");
                    (act.app = (Myapp) act.getApplication()).markUnlockedIfFirst(act.demoItems);
                }
                break;
            }

            case 4: { // case4: Activity_main
                // Kind 4 ignores the message contents: any non-null message reveals the
                // shortest-path button.
                if (msg == null) return;
                Activity_main act = (Activity_main) ((WeakReference<?>) target).get();
                Log.d(TAG, "onUpgradeDBFinish: ");
                act.shortestPathButton.setVisibility(View.VISIBLE);
                break;
            }

            // Kind 5 compares arg1 against codes computed by DialogUtils.parseCode on b0_2.t
            // results; several steps post the next code back through act.messageHandler with a 5
            // ms delay, carrying the same Challenge in obj.
            case 5: {
                Activity_main act = null;
                if (msg == null) return;
                int nCode = msg.arg1;

                if (nCode == DialogUtils.parseCode(b0_2.t("285==VOeFVUMPDY297VSsS").substring(3)))
                {
                    act = (Activity_main) ((WeakReference<?>) target).get();

                    if (msg.obj != null) {
                        final Challenge ch = (Challenge) msg.obj;
                        // Both ch.code and the resource string pass through b0_2.t before
                        // comparison, so the match is made on the transformed values rather than
                        // the raw text.
                        String s_code = b0_2.t(ch.code);

                        String s_challenege_code = b0_2.t(act.getString(R.string.BAXE538));

                        if (s_code.equals(s_challenege_code)) {
                            // A fresh Message is built because the looper recycles the incoming
                            // one after handleMessage returns.
                            Message msg2 = new Message();
                            // Challenge numbers 1 to 13 select one follow-up code, and any other
                            // number, including 0 or a negative one, selects another; a code
                            // mismatch selects a third.
                            if (ch.number > 0 && ch.number < 14)
                            {
                                msg2.arg1 = DialogUtils.parseCode(b0_2.t("583==jReDYUKSDW426XLrU").substring(3));
                            } else {
                                msg2.arg1 = DialogUtils.parseCode(b0_2.t("516==cRxGYNNSWZ676ZQrW").substring(3));
                            }
                            msg2.obj = msg.obj;
                            act.messageHandler.sendMessageDelayed(msg2, 5);
                        } else
                        {
                            Message msg2 = new Message();
                            msg2.arg1 = DialogUtils.parseCode(b0_2.t("987==HWeHCUOWDA726ALrX").substring(3));
                            msg2.obj = msg.obj;
                            act.messageHandler.sendMessageDelayed(msg2, 5);
                        }
                    }
                } else if (msg.arg1 == DialogUtils.parseCode(b0_2.t("994==EWfECVLWEX838BMtY").substring(3))) {
                    act = (Activity_main) ((WeakReference<?>) target).get();
                    if (msg.obj != null) {
                        Challenge ch = (Challenge) msg.obj;
                        String msgStr = b0_2.t(act.getString(R.string.jlaowgk796));

                        // Shows an OK-only dialog with a resource message, then attaches a
                        // MainCallback built with 5.
                        AlertDialogBuilder alertBuilderCon = new AlertDialogBuilder();
                        alertBuilderCon.createOkOnly(act.activity, act, act.getString(R.string.MESSAGE), msgStr,
                                act.getString(R.string.OK));

                        alertBuilderCon.show();
                        alertBuilderCon.callback = new MainCallback(act, 5);
                    }
                } else if (msg.arg1 == DialogUtils.parseCode(b0_2.t("135==lNzFUPMOYY354WOpT").substring(3))) {
                    act = (Activity_main) ((WeakReference<?>) target).get();

                    if (msg.obj != null) {
                        Challenge ch = (Challenge) msg.obj;
                        String msg1 = b0_2.t(act.getString(R.string.ozp_fuqwam738));
                        // f_2.N is applied to the decimal text of the challenge number; if it
                        // returns an empty string, scrambled stays empty.
                        String msg2 = f_2.N("" + ch.number);
                        String scrambled = "";

                        // Builds three prefix digits followed by the input, with a shift that
                        // rotates per character; for example, "ab1" with shifts 3, 7, 1 becomes
                        // "371di2".
                        if (msg2.length() != 0) {
                            // three random shifts in [1..9]
                            int[] rand = new int[3];
                            for (int i = 0; i < 3; i++) {
                                // nextInt(9) returns 0 to 8, so each shift is 1 to 9 and never
                                // leaves a character unchanged.
                                rand[i] = (ch.random.nextInt(9) + 1);
                            }
                            StringBuilder sb_rleson = new StringBuilder();
                            // Each shift is written as a single digit character ahead of the
                            // payload; for example, shifts 3, 7, 1 start the string with "371".
                            sb_rleson.append(Character.toString((char) (rand[0] + '0')));  // Start response string.
                            sb_rleson.append(Character.toString((char) (rand[1] + '0')));
                            sb_rleson.append(Character.toString((char) (rand[2] + '0')));

                            int rank = 0;
                            for (int i = 0; i < msg2.length(); i++) {
                                int ch2 = msg2.charAt(i);
                                boolean isUpper = false, isNumeric = false, islowerCase = false;
                                if (ch2 >= 65 && ch2 <= 90) {
                                    isUpper = true;
                                }
                                if (ch2 >= 48 && ch2 <= 57) {
                                    isNumeric = true;
                                }
                                if (ch2 >= 97 && ch2 <= 122) {
                                    islowerCase = true;
                                }
                                // Translation only for a-z, A-Z and 0-9.
                                if (isUpper || islowerCase) {
                                    if (isUpper == true) {
                                        ch2 = (char) (ch2 - 'A' + rand[rank]);
                                    } else {
                                        ch2 = (char) (ch2 - 'a' + rand[rank]);
                                    }
                                    // A single subtraction is enough because the index is at most
                                    // 25 and the shift at most 9, so the sum stays below 52.
                                    if (ch2 >= 26) {
                                        ch2 = (char) (ch2 - 26);
                                    }
                                    if (isUpper == true) {
                                        ch2 = (char) (ch2 + 'A');
                                    } else {
                                        ch2 = (char) (ch2 + 'a');
                                    }
                                }
                                // Digits wrap modulo 10; for example, '8' with shift 4 gives
                                // 12-10=2, which becomes '2'.
                                if (isNumeric) {
                                    ch2 = (char) (ch2 - '0');
                                    ch2 = (char) (ch2 + rand[rank]);
                                    if (ch2 >= 10) {
                                        ch2 = (char) (ch2 - 10);  // 9+1 = 0
                                    }
                                    ch2 = (char) (ch2 + '0');
                                }
                                sb_rleson.append(Character.toString((char) (ch2)));

                                // rank also advances for characters outside the three ranges,
                                // which are copied unchanged, so the position in the string alone
                                // picks the shift.
                                rank++;
                                rank = rank % 3;  // 0, 1, 2
                            }

                            scrambled = sb_rleson.toString();
                        }
                        // The scrambled string passes through b0_2.u, f_2.M and parseCode, and the
                        // resulting integer fills the format placeholder of the resource message.
                        String final_msg = String.format(msg1, DialogUtils.parseCode(f_2.M(b0_2.u(scrambled))));

                        final AlertDialogBuilder alertBuilderCon = new AlertDialogBuilder();
                        alertBuilderCon.create(act.activity, act, act.getString(R.string.MESSAGE), final_msg,
                                act.getString(R.string.OK),
                                act.getString(R.string.CANCEL));

                        alertBuilderCon.show();
                        // The callback receives the code 25 and the original msg.
                        alertBuilderCon.callback = new DialogCallback(act, 25, msg);
                    }
                } else if (msg.arg1 == DialogUtils.parseCode(b0_2.t("292==yOfCVVJPEV759AOuX").substring(3))) {
                    act = (Activity_main) ((WeakReference<?>) target).get();
                    try {
                        // The activity class is looked up by name from an entry of b0_2.A(),
                        // chosen by an index computed with parseCode; this lookup takes
                        // substring(5) where the other codes take substring(3).
                        Class<?> clasTemp = Class.forName(b0_2.t(b0_2.A()[DialogUtils.parseCode(b0_2.t("973inYAL8DZ653ZOoW").substring(5))]));
                        Intent it = new Intent(act.activity, clasTemp);
                        act.startActivity(it);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (msg.arg1 == DialogUtils.parseCode(b0_2.t("793==TUfDAVKUEW546YNrV").substring(3))) {
                    act = (Activity_main) ((WeakReference<?>) target).get();
                    // Passes the activity to f_2.g and then finishes the activity.
                    f_2.g(act.activity);
                    act.finish();
                }
                break;
            }

            // Kind 6 handles arg1 1000 progress the same way as kind 2; for arg1 1001 it copies
            // the picked database next to the app's graph.db as temp.db and then acts on pickMode.
            case 6: { // Activity_database
                if (msg == null) return;
                Activity_database act = (Activity_database) ((WeakReference<?>) target).get();  // fetch once

                if (msg.arg1 == 1000) {
                    CopyProgress progress = (CopyProgress) msg.obj;
                    long total = progress.bytesTotal;
                    int p = (int) (total != 0L ? progress.bytesCopied * 100.0 / total : 0.0);
                    Log.d(TAG, "update_ui: progress=" + p);
                    act.progressBar.setProgress(p);
                    act.progressBar.setVisibility(View.VISIBLE);
                } else if (msg.arg1 == 1001)
                {
                    String database_name = "temp.db";
                    String folder_path = "";
                    String dst = act.getDatabasePath("graph.db").getAbsolutePath();
                    // The folder is taken from the database path of graph.db; if that path has no
                    // slash, the folder stays empty and the copy targets "/temp.db".
                    int n = dst.lastIndexOf("/");
                    if (n != -1) {
                        folder_path = dst.substring(0, n);
                    }
                    String full_path = folder_path + "/" + database_name;
                    // Copying first lets the checks below open temp.db through TempDbHelper
                    // without touching the picked file.
                    f_2.copyFile(new File(act.dbPath), new File(full_path));   // save to temp dir first

                    Log.v(TAG, "src=" + act.dbPath);
                    Log.v(TAG, "dst=" + full_path);

                    // pickMode 1 validates the copy and offers a restore, pickMode 2 only shows
                    // backup information, and any other value does nothing after the copy.
                    if (act.pickMode == 1) {
                        Log.d(TAG, "restore_db_ask_to_overwrite_clound: " + full_path);
                        List<String> table_list = new ArrayList<>();
                        TempDbHelper DbHelper = new TempDbHelper(act.activity, "temp.db");
                        SQLiteDatabase db = DbHelper.getReadableDatabase();
                        if (db != null) {
                            Cursor c = null;
                            // Lists every table name recorded in sqlite_master.
                            String query = "SELECT DISTINCT tbl_name FROM sqlite_master WHERE type='table' ";

                            c = db.rawQuery(query, null);
                            if (c.moveToFirst()) {
                                do {
                                    int col0 = 0;
                                    String tbl = c.getString(col0);
                                    table_list.add(tbl);
                                } while (c.moveToNext());
                            }

                            c.close();
                            DbHelper.close();
                            db.close();
                        }

                        // check if needed table is present
                        if (f_2.containsAll(table_list, new String[]{"build"}) == false) {
                            DialogUtils.showMessage(act.activity, act.getString(R.string.MESSAGE), act.getString(R.string.DB_NOT_COMPATIBLE));
                            return;
                        } else  // check for table structure
                        {
                            List<String> field_list = new ArrayList<>();
                            TempDbHelper DbHelper_field = new TempDbHelper(act.activity, "temp.db");
                            SQLiteDatabase db_field = DbHelper_field.getReadableDatabase();
                            if (db_field != null) {
                                Cursor c = null;
                                String query = "PRAGMA table_info( build )";

                                c = db_field.rawQuery(query, null);
                                if (c.moveToFirst()) {
                                    do {
                                        String field_name = c.getString(1);
                                        field_list.add(field_name);
                                    } while (c.moveToNext());
                                }
                                c.close();
                                DbHelper_field.close();
                                db_field.close();
                            }
                            // Both the id and BUILD_NUM columns must exist in build for the file
                            // to be accepted.
                            String[] field_string = new String[]{"id", "BUILD_NUM"};
                            if (f_2.containsAll(field_list, field_string) == false) {
                                DialogUtils.showMessage(act.activity, act.getString(R.string.MESSAGE), act.getString(R.string.DB_NOT_COMPATIBLE));
                                return;
                            }
                        }

                        AlertDialogBuilder alertBuilderCon = new AlertDialogBuilder();
                        String s_title = act.getString(R.string.RESTORE);
                        // The dictionary and word counts shown are fixed text ending in 0, not
                        // values read from the database.
                        String s_dataabase_info = act.activity.getString(R.string.dictionary) + " : 0";
                        String s_words_info = act.activity.getString(R.string.words) + " : 0";
                        String text = s_dataabase_info + "\n" + s_words_info;
                        text = text + "\r\n\r\n" + act.getString(R.string.RESTORE_DB_WARN);

                        alertBuilderCon.create(act.activity, act, s_title, text, act.getString(R.string.yes), act.getString(R.string.no));
                        alertBuilderCon.show();
                        // The restore dialog's callback carries full_path, so its answer works on
                        // the temp.db copy.
                        alertBuilderCon.callback = new DialogClickAction(act, 6, full_path);
                    } else if (act.pickMode == 2) {
                        // backupInfo from the activity heads the message, followed by the same
                        // fixed zero counts.
                        String text = act.backupInfo;
                        String s_dataabase_info = act.activity.getString(R.string.dictionary) + " : 0";
                        String s_words_info = act.activity.getString(R.string.words) + " : 0";
                        String msg_tail = s_dataabase_info + "\n" + s_words_info;
                        text += "\n\n" + msg_tail;
                        DialogUtils.showMessage(act.activity, act.getString(R.string.MESSAGE), text);
                    }
                }
                break;
            }

            // Reached by kind 7 and by any kind not matched above; request fields are read from
            // the Bundle by fixed keys, msg.replyTo is wrapped in a new b_2 built with 6, and the
            // work runs through the service's mHandler.runOnMainThread.
            default: {
                Bundle data = msg.getData();
                android.support.v4.media.b_2 binderImpl = (android.support.v4.media.b_2) target;
                switch (msg.what) {
                    case 1: {
                        Bundle rootHints = data.getBundle("data_root_hints");
                        // f_2.ensureClassLoader is called on each nested Bundle before it is
                        // passed on, here and in cases 3, 6, 8 and 9.
                        f_2.ensureClassLoader(rootHints);
                        String pkg = data.getString("data_package_name");
                        // The uid and pid were stamped into the Bundle by sendMessageAtTime, not
                        // supplied by the sender.
                        int pid = data.getInt("data_calling_pid");
                        int uid = data.getInt("data_calling_uid");

                        android.support.v4.media.b_2 cb = new android.support.v4.media.b_2(6, msg.replyTo);
                        MediaBrowserServiceCompat svc = (MediaBrowserServiceCompat) binderImpl.c;
                        boolean ok = false;
                        // The request proceeds only when the packages for uid include pkg; a null
                        // pkg or a mismatch throws IllegalArgumentException.
                        if (pkg != null) {
                            String[] owners = svc.getPackageManager().getPackagesForUid(uid);
                            for (String owner : owners) if (owner.equals(pkg)) {
                                ok = true;
                                break;
                            }
                        }
                        if (ok) svc.mHandler.runOnMainThread(new androidx.media.d_2(binderImpl, cb, pkg, pid, uid, rootHints, 0));
                        else throw new IllegalArgumentException("Package/uid mismatch: uid=" + uid + " package=" + pkg);
                        break;
                    }
                    case 2: {
                        android.support.v4.media.b_2 cb = new android.support.v4.media.b_2(6, msg.replyTo);
                        MediaBrowserServiceCompat svc = (MediaBrowserServiceCompat) binderImpl.c;
                        // Cases 2 and 7 differ only in the last argument, 0 or 1; cases 1 and 6
                        // likewise differ in that argument and in the package check.
                        svc.mHandler.runOnMainThread(new androidx.media.e(binderImpl, cb, 0));
                        break;
                    }
                    case 3: {
                        String id = data.getString("data_media_item_id");
                        Bundle opts = data.getBundle("data_options");
                        f_2.ensureClassLoader(opts);
                        IBinder tok = BundleBinderHelper.getBinder(data, "data_callback_token");
                        android.support.v4.media.b_2 cb = new android.support.v4.media.b_2(6, msg.replyTo);
                        MediaBrowserServiceCompat svc = (MediaBrowserServiceCompat) binderImpl.c;
                        svc.mHandler.runOnMainThread(new androidx.media.f_2(binderImpl, cb, id, tok, opts));
                        break;
                    }
                    case 4: {
                        String id = data.getString("data_media_item_id");
                        IBinder tok = BundleBinderHelper.getBinder(data, "data_callback_token");
                        android.support.v4.media.b_2 cb = new android.support.v4.media.b_2(6, msg.replyTo);
                        MediaBrowserServiceCompat svc = (MediaBrowserServiceCompat) binderImpl.c;
                        svc.mHandler.runOnMainThread(new androidx.media.g_2(binderImpl, cb, id, tok, 0));
                        break;
                    }
                    case 5: {
                        String id = data.getString("data_media_item_id");
                        ResultReceiver rr = data.getParcelable("data_result_receiver");
                        android.support.v4.media.b_2 cb = new android.support.v4.media.b_2(6, msg.replyTo);
                        // A request with an empty id or no ResultReceiver is dropped silently,
                        // with nothing sent back.
                        if (!TextUtils.isEmpty(id) && rr != null) {
                            MediaBrowserServiceCompat svc = (MediaBrowserServiceCompat) binderImpl.c;
                            svc.mHandler.runOnMainThread(new androidx.media.h_2(binderImpl, cb, id, rr));
                        }
                        break;
                    }
                    case 6: {
                        Bundle rootHints = data.getBundle("data_root_hints");
                        f_2.ensureClassLoader(rootHints);
                        android.support.v4.media.b_2 cb = new android.support.v4.media.b_2(6, msg.replyTo);
                        String pkg = data.getString("data_package_name");
                        int pid = data.getInt("data_calling_pid");
                        int uid = data.getInt("data_calling_uid");
                        MediaBrowserServiceCompat svc = (MediaBrowserServiceCompat) binderImpl.c;
                        svc.mHandler.runOnMainThread(new androidx.media.d_2(binderImpl, cb, pkg, pid, uid, rootHints, 1));
                        break;
                    }
                    case 7: {
                        android.support.v4.media.b_2 cb = new android.support.v4.media.b_2(6, msg.replyTo);
                        MediaBrowserServiceCompat svc = (MediaBrowserServiceCompat) binderImpl.c;
                        svc.mHandler.runOnMainThread(new androidx.media.e(binderImpl, cb, 1));
                        break;
                    }
                    case 8: {
                        String query = data.getString("data_search_query");
                        Bundle extras = data.getBundle("data_search_extras");
                        f_2.ensureClassLoader(extras);
                        ResultReceiver rr = data.getParcelable("data_result_receiver");
                        android.support.v4.media.b_2 cb = new android.support.v4.media.b_2(6, msg.replyTo);
                        // As in case 5, an empty query or a missing ResultReceiver drops the
                        // request silently.
                        if (!TextUtils.isEmpty(query) && rr != null) {
                            MediaBrowserServiceCompat svc = (MediaBrowserServiceCompat) binderImpl.c;
                            svc.mHandler.runOnMainThread(new androidx.media.h_2(binderImpl, cb, query, extras, rr));
                        }
                        break;
                    }
                    case 9: {
                        String action = data.getString("data_custom_action");
                        Bundle extras = data.getBundle("data_custom_action_extras");
                        f_2.ensureClassLoader(extras);
                        ResultReceiver rr = data.getParcelable("data_result_receiver");
                        android.support.v4.media.b_2 cb = new android.support.v4.media.b_2(6, msg.replyTo);
                        // An empty action name or a missing ResultReceiver drops the request
                        // silently.
                        if (!TextUtils.isEmpty(action) && rr != null) {
                            MediaBrowserServiceCompat svc = (MediaBrowserServiceCompat) binderImpl.c;
                            svc.mHandler.runOnMainThread(new androidx.media.f_2(binderImpl, cb, action, extras, rr));
                        }
                        break;
                    }
                    default:
                        // Unknown what codes are logged, with arg1 reported as the client version.
                        Log.w("MBServiceCompat", "Unhandled message: " + msg + "\n  Service version: 2\n  Client version: " + msg.arg1);
                        break;
                }
                break;
            }
        }
    }

    /**
     * The send methods queue messages through this method, so every message to a kind 7 handler
     * gets the caller's identity stamped into its Bundle.
     */
    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        if (kind == 7) {
            Bundle data = msg.getData();
            // The class loader is set before the Bundle is touched, so parcelables inside it can
            // be unpacked when the request is read later.
            data.setClassLoader(android.support.v4.media.d_2.class.getClassLoader());
            // On a binder thread, Binder.getCallingUid returns the IPC caller's uid; otherwise it
            // returns this process's own uid.
            data.putInt("data_calling_uid", Binder.getCallingUid());
            data.putInt("data_calling_pid", Binder.getCallingPid());
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }
}
