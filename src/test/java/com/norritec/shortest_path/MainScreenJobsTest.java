/*
 * Robolectric tests of the main screen's jobs: what app start-up leaves behind, the buttons that
 * open other screens, seeding the build table in graph.db, unlocking through a store purchase, the
 * trial check, the notification permission flow and the notification screen's two posts. Most
 * tests start Activity_main through launch(), which drives it to resumed, runs the work queued on
 * the main looper and drains the intents it started. The store stub c_2 is static and the purchase
 * test changes the app's unlocked flag, so that test resets both in a finally block.
 */
package com.norritec.shortest_path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;
import com.norritec.act_notification.Activity_notification;
import com.norritec.inapp.DemoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    private static Activity_main launch() {
        Activity_main act = Robolectric.buildActivity(Activity_main.class).setup().get();
        // Runs the work that setup posted to the main looper, so start-up jobs finish before the
        // test looks at the activity.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        while (Shadows.shadowOf(act).getNextStartedActivity() != null) ; // the permission request
        return act;
    }

    @Test
    public void appStartMakesFoldersChannelAndScriptCopies() {
        // No activity is launched here, so these checks cover what the application alone leaves
        // behind: a locale, the share/temp folder, the notification channel and copies of both
        // scripts in the share directory.
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        assertNotNull(app.locale);
        assertTrue(new File(app.getFilesDir(), "share/temp").isDirectory());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("my_channel_id"));
        File graphviz = new File(app.getShareDirPath(), "d3-graphviz.min.js");
        // File.length() gives 0 for a missing file, so a length above 0 also proves the copy
        // exists.
        assertTrue(graphviz.length() > 0);
        assertTrue(new File(app.getShareDirPath(), "d3.v6.min.js").length() > 0);
    }

    @Test
    public void buttonsOpenTheirScreensAndPreferencesRecreateOnReturn() {
        Activity_main act = launch();
        ShadowActivity shadow = Shadows.shadowOf(act);
        act.infoButton.performClick();
        assertEquals(com.norritec.Activity_aboutEx.Activity_about_main.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        act.notificationButton.performClick();
        assertEquals(Activity_notification.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Preferences is started for a result with request code 1001. A RESULT_OK for it finishes
        // this activity and starts a fresh Activity_main, so changed preferences take effect on
        // the new screen.
        act.prefButton.performClick();
        ShadowActivity.IntentForResult pref = shadow.getNextStartedActivityForResult();
        assertEquals(1001, pref.requestCode);
        shadow.receiveResult(pref.intent, Activity.RESULT_OK, null);
        assertTrue(act.isFinishing());
        assertEquals(Activity_main.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLaunchSeedsTheBuildTableOnce() {
        // Both launches share one database file, so a row count of 1 and a highest BUILD_NUM of 1
        // show that the second launch added no row.
        launch();
        launch();
        // Flags 0 mean read-write without creating, so this open fails if no launch made graph.db.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("graph.db").getPath(), null, 0);
        try (Cursor c = db.rawQuery("SELECT count(*), max(BUILD_NUM) FROM build", null)) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
            assertEquals(1, c.getInt(1));
        } finally {
            db.close();
        }
    }

    @Test
    public void resumeUnlocksOnlyWhenTheStoreReportsTheFirstItemBought() throws Exception {
        // With no owned purchases, the first launch must leave the app locked.
        c_2.setOwnedForTest(List.of());
        Activity_main act = launch();
        assertFalse(act.app.unlocked);
        // The purchase carries the product id of the first demo item. A purchaseState of 1 is the
        // billing library's PURCHASED state.
        String id = ((DemoData) act.demoItems.get(0)).iapData.productId;
        c_2.setOwnedForTest(List.of(new Purchase("{\"productId\":\"" + id + "\",\"purchaseState\":1}")));
        try {
            // The second launch does the unlocking, yet the flag is read through the first
            // activity's app, so that object is shared between launches.
            launch();
            assertTrue(act.app.unlocked);
        } finally {
            // Resets both, so later tests do not see an owned item or an unlocked app.
            c_2.setOwnedForTest(List.of());
            act.app.unlocked = false;
        }
    }

    @Test
    public void trialButtonPostsItsCheckWhichStaysInForce() {
        Activity_main act = launch();
        act.shortestPathButton.performClick();
        // Runs posted work due within 50 ms, so the check that the click posts has already
        // happened.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // the hidden end stamp is not decoded, so the check posts a code that no branch takes
        assertEquals(act.getString(R.string.AXCD287), act.trialInfo.code);
        // No dialog and no new screen follow, so the main screen stays as it is.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Shadows.shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void notificationPermissionIsAskedAndADenialShowsItsDialog() {
        // Built without launch(), so the permission request made during setup is still recorded.
        ActivityController<Activity_main> c = Robolectric.buildActivity(Activity_main.class).setup();
        Activity_main act = c.get();
        ShadowActivity shadow = Shadows.shadowOf(act);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        // Code 2004 ties each later onRequestPermissionsResult call to this request.
        assertEquals(2004, asked.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);

        // When a rationale is to be shown, a denial gives the first-time explanation dialog. Its
        // OK asks again, which records a new request with the same code.
        Shadows.shadowOf(act.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        act.onRequestPermissionsResult(2004, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(act.getString(R.string.PERMISSION_NOTI_FIRST), Shadows.shadowOf(notice).getMessage().toString());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.getLastRequestedPermission() != asked);
        assertEquals(2004, shadow.getLastRequestedPermission().requestCode);

        // When no rationale is to be shown, a denial gives the settings dialog instead. Its OK
        // opens the app's details page in system settings.
        Shadows.shadowOf(act.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, false);
        act.onRequestPermissionsResult(2004, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(act.getString(R.string.PERMISSION_NOTI_FIRST_SETTING), Shadows.shadowOf(settings).getMessage().toString());
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadow.getNextStartedActivity().getAction());

        // granted: no further dialog
        act.onRequestPermissionsResult(2004, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Compared by identity, so this passes only if the grant showed no new dialog.
        assertTrue(ShadowDialog.getLatestDialog() == settings);
    }

    @Test
    public void notificationScreenButtonsPostTheirTexts() {
        // Built on its own, without the main screen, so only this screen's two buttons post
        // notifications.
        Activity_notification act = Robolectric.buildActivity(Activity_notification.class).setup().get();
        act.btnTest1.performClick();
        act.btnTest2.performClick();
        List<android.app.Notification> posted = Shadows.shadowOf(act.getSystemService(NotificationManager.class)).getAllNotifications();
        // The first button posts a plain text. The second posts a big-text notification on the
        // channel made at app start.
        assertEquals(2, posted.size());
        assertEquals("123", posted.get(0).extras.getString(android.app.Notification.EXTRA_TEXT));
        assertTrue(posted.get(1).extras.getCharSequence(android.app.Notification.EXTRA_BIG_TEXT).toString().endsWith("line6"));
        assertEquals("my_channel_id", posted.get(1).getChannelId());
    }
}
