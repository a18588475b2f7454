/*
 * Robolectric tests that drive the about screen and the screens it opens through real clicks. They
 * then check the started intents, the URLs the web views loaded, dialog states and stored
 * preferences. Where one screen opens another, the started intent is read with next and passed to
 * buildActivity for the target. Page paths are also opened from the assets, so a missing file
 * fails the test.
 */
package com.norritec.shortest_path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.Activity_aboutEx.Activity_about_main;
import com.norritec.Activity_faq.Activity_faq_ex;
import com.norritec.act_disclarmer.Activity_disclaimer;
import com.norritec.common.Activity_webview;
import com.norritec.common.Activity_webview_web;
import com.norritec.more_app.Activity_moreapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * Runs on Robolectric so activities, dialogs and web views work without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutJobsTest {
    /**
     * Takes the oldest started intent not yet taken, so calls read intents in click order.
     */
    private static Intent next(Activity act) {
        return Shadows.shadowOf(act).getNextStartedActivity();
    }

    /**
     * The URL that the activity's webView1 was last asked to load.
     */
    private static String loaded(Activity act) {
        return Shadows.shadowOf((WebView) act.findViewById(R.id.webView1)).getLastLoadedUrl();
    }

    @Test
    public void aboutButtonsShareRateMailAndOpenTheirScreens() {
        Activity_about_main act = Robolectric.buildActivity(Activity_about_main.class).setup().get();
        act.btn_tell_a_friend.performClick();
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does.
        Intent share = next(act).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with this package's store id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + act.getPackageName()));

        act.btn_rate_us.performClick();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dialog buttons deliver their click through a main-looper message, so idle() runs it
        // before the started intent is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + act.getPackageName(), next(act).getDataString());
        // Opens the rate dialog again, because pressing a button closed the first one.
        act.btn_rate_us.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent mail = next(act);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The neutral button sends a mail whose subject starts with the app name.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(act.getString(R.string.app_name)));

        act.btn_email.performClick();
        assertEquals(Intent.ACTION_SENDTO, next(act).getAction());
        act.btn_credit.performClick();
        // Starts the viewer from the credit button's intent to check the page it really loads.
        Activity_webview credit = Robolectric.buildActivity(Activity_webview.class, next(act)).setup().get();
        assertEquals("file:///android_asset/credit.htm", loaded(credit));
        act.btn_inapp.performClick();
        assertEquals(com.norritec.act_inapp.Activity_inapp.class.getName(), next(act).getComponent().getClassName());

        act.btn_moreapp.performClick();
        Activity_moreapp more = Robolectric.buildActivity(Activity_moreapp.class, next(act)).setup().get();
        assertEquals(act.getString(R.string.MORE_APP_FROM_DEVELOPER), more.getTitle().toString());
        android.widget.ListView list = more.findViewById(R.id.lv);
        // Row 0 is the first item of the first section, so it must show the Tools header with its
        // section bar visible.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Tools", ((TextView) row.findViewById(R.id.tv_sectionname)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_section).getVisibility());
        assertFalse(((TextView) row.findViewById(R.id.moreapp_title)).getText().toString().isEmpty());
    }

    @Test
    public void featuresPageFollowsTheStoredLanguageOrElseTheSystems() throws Exception {
        Activity_about_main act = Robolectric.buildActivity(Activity_about_main.class).setup().get();
        // commit() writes at once, so the click below reads the stored index 3, which must give
        // the tw page.
        act.getSharedPreferences("pref", 0).edit().putInt("PREF_LOCALE_NEW", 3).commit();
        act.btn_feature.performClick();
        String stored = next(act).getStringExtra("html");
        assertEquals("features/features_tw.htm", stored);
        act.getSharedPreferences("pref", 0).edit().remove("PREF_LOCALE_NEW").commit();
        // With no index stored, a freshly built screen follows Myapp's recorded locale, and
        // simplified Chinese must give the cn page.
        act.app.locale = java.util.Locale.SIMPLIFIED_CHINESE;
        Activity_about_main system = Robolectric.buildActivity(Activity_about_main.class).setup().get();
        system.btn_feature.performClick();
        String followed = next(system).getStringExtra("html");
        assertEquals("features/features_cn.htm", followed);
        // open throws when the asset is missing, so both paths must name shipped files.
        act.getAssets().open(stored).close();
        act.getAssets().open(followed).close();
    }

    @Test
    public void passwordDialogClosesOnlyOnTheTimeOrCancel() {
        Activity_about_main act = Robolectric.buildActivity(Activity_about_main.class).setup().get();
        // A long press on the app name opens the password dialog.
        act.tv_appname.performLongClick();
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dlg.findViewById(R.id.et_password);
        // 9999 is no hour and minute of the day, so OK must leave the dialog open.
        input.setText("9999");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dlg.isShowing());
        // Tries at most twice, so a minute that turns over between reading the clock and the press
        // cannot fail the test.
        for (int tries = 0; tries < 2 && dlg.isShowing(); tries++) {
            Calendar now = Calendar.getInstance();
            // The current time as HHMM with spaces around it; 09:05 gives " 0905 ", and the check
            // must accept it.
            input.setText(String.format(" %02d%02d ", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)));
            dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        assertFalse(dlg.isShowing());

        act.tv_appname.performLongClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel must close the dialog without any password.
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void faqListsFourQuestionsAndOpensEachPageOrTheGivenOne() throws Exception {
        Activity_faq_ex faq = Robolectric.buildActivity(Activity_faq_ex.class).setup().get();
        assertEquals(4, faq.listView.getAdapter().getCount());
        // Position 1 is the second question; its page path ends in _en.htm under the default test
        // locale.
        faq.listView.performItemClick(null, 1, 1);
        String page = next(faq).getStringExtra("html");
        assertEquals("faq/faq_how_to_open_graph_file/faq_how_to_open_graph_file_en.htm", page);
        faq.getAssets().open(page).close();

        // FAQ_SPECIFY_POS asks for one page directly: the screen opens that page and finishes
        // without showing its list.
        Intent direct = new Intent().putExtra("FAQ_SPECIFY_POS", 3);
        Activity_faq_ex one = Robolectric.buildActivity(Activity_faq_ex.class, direct).setup().get();
        assertTrue(one.isFinishing());
        Activity_webview web = Robolectric.buildActivity(Activity_webview.class, next(one)).setup().get();
        assertEquals("file:///android_asset/faq/restore_inapp/faq_restore_inapp_en.htm", loaded(web));
    }

    @Test
    public void webViewerLoadsAnAssetOrAWebAddress() {
        Intent asset = new Intent().putExtra("html", "credit.htm").putExtra("Title", "Credit");
        Activity_webview_web a = Robolectric.buildActivity(Activity_webview_web.class, asset).setup().get();
        assertEquals("file:///android_asset/credit.htm", loaded(a));
        assertEquals("Credit", a.getTitle().toString());
        // html_src 1 makes the viewer load html as a web address instead of an asset path.
        Intent web = new Intent().putExtra("html", "https://example.org/").putExtra("html_src", 1);
        assertEquals("https://example.org/", loaded(Robolectric.buildActivity(Activity_webview_web.class, web).setup().get()));
    }

    @Test
    public void disclaimerShowsFeaturesAndAcceptStoresIt() {
        // Before any choice, the disclaimer shows the English features page.
        Activity_disclaimer declined = Robolectric.buildActivity(Activity_disclaimer.class).setup().get();
        assertEquals("file:///android_asset/features/features_en.htm", loaded(declined));
        // Decline must finish the screen with RESULT_CANCELED.
        declined.decline.performClick();
        assertTrue(declined.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(declined).getResultCode());

        Activity_disclaimer act = Robolectric.buildActivity(Activity_disclaimer.class).setup().get();
        act.accept.performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(act).getResultCode());
        // The default of true makes this fail unless accept stored false under disclaimer.
        assertFalse(act.getSharedPreferences("pref", 0).getBoolean("disclaimer", true));
    }
}
