/*
 * Robolectric tests of the preferences screen and the language screen it opens. rowValue() builds
 * a row's view from the adapter and reads its value text. choose() clicks a row, checks a radio
 * button in the dialog that opens, presses one of its buttons and asserts that the dialog closed.
 * The first test checks that OK stores a choice, Cancel keeps the old one and Done writes it to
 * the "pref" shared preferences. The second follows a language choice from the list back to a
 * restarted preferences screen and into a later screen's locale.
 */
package com.norritec.shortest_path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norritec.act_lang.Activity_lang;
import com.norritec.act_preference.Activity_preferences;
import com.norritec.act_notification.Activity_notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private static String rowValue(Activity_preferences act, int row) {
        // Passing null as convertView makes the adapter build a fresh view, so the text matches
        // the current data.
        android.view.View v = act.adapter.getView(row, null, act.listView);
        return ((TextView) v.findViewById(R.id.tv_data)).getText().toString();
    }

    private static void choose(Activity_preferences act, int row, int radio, int button) {
        // Rows as these tests use them: 0 is language, 1 is theme, 2 is autosave.
        act.listView.performItemClick(null, row, row);
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioGroup) dlg.findViewById(R.id.rg)).check(radio);
        dlg.getButton(button).performClick();
        assertFalse(dlg.isShowing());
    }

    @Test
    public void autosaveDialogStoresOnOkKeepsOnCancelAndDoneSaves() {
        Activity_preferences act = Robolectric.buildActivity(Activity_preferences.class).setup().get();
        assertEquals(act.getString(R.string.autosave_1_min), rowValue(act, 2));
        choose(act, 2, R.id.rad_5_min, AlertDialog.BUTTON_POSITIVE);
        assertEquals(300, act.prefData.autoSaveInSec);
        assertEquals(act.getString(R.string.autosave_5_min), rowValue(act, 2));
        choose(act, 2, R.id.rad_disable, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(300, act.prefData.autoSaveInSec);
        choose(act, 1, R.id.rad_light_theme, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(act.getString(R.string.system), rowValue(act, 1));
        Shadows.shadowOf(act).clickMenuItem(R.id.menu_done);
        // Only Done writes the pref file; 300 seconds is the five-minute choice kept from the OK
        // above.
        assertEquals(300, act.getSharedPreferences("pref", 0).getInt("autoSaveInSec", -1));
    }

    @Test
    public void languageRowOpensTheListAndItsDoneAppliesTheLocaleEverywhere() {
        Activity_preferences prefs = Robolectric.buildActivity(Activity_preferences.class).setup().get();
        assertEquals(prefs.getString(R.string.system), rowValue(prefs, 0));
        prefs.listView.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult open = Shadows.shadowOf(prefs).getNextStartedActivityForResult();
        assertEquals(Activity_lang.class.getName(), open.intent.getComponent().getClassName());

        Activity_lang lang = Robolectric.buildActivity(Activity_lang.class, open.intent).setup().get();
        // Thirteen entries are listed, and item 0 starts selected, matching the system value shown
        // on the preferences row.
        assertEquals(13, lang.adapter.getCount());
        assertTrue(lang.langItems.get(0).selected);
        lang.listView.performItemClick(null, 2, 2);
        for (int i = 0; i < lang.langItems.size(); i++) assertEquals(i == 2, lang.langItems.get(i).selected);
        Shadows.shadowOf(lang).clickMenuItem(R.id.menu_done);
        assertTrue(lang.isFinishing());
        // Done stores the index 2 under PREF_LOCALE_new2 and, as checked at the end, the language
        // code under lang.
        assertEquals(2, lang.getSharedPreferences("pref", 0).getInt("PREF_LOCALE_new2", -1));

        // back on preferences the screen restarts and shows the choice; later screens use it
        Shadows.shadowOf(prefs).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
        assertTrue(prefs.isFinishing());
        Activity_preferences again = Robolectric.buildActivity(Activity_preferences.class).setup().get();
        assertEquals("Deutsch", rowValue(again, 0));
        Activity_notification later = Robolectric.buildActivity(Activity_notification.class).setup().get();
        assertEquals("de", later.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("de", lang.getSharedPreferences("pref", 0).getString("lang", ""));
    }
}
