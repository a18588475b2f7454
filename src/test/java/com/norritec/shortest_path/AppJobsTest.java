/*
 * Robolectric tests that drive whole screens of the app end to end: the launcher, the .gv export
 * and parse round trip, the editor-to-finder handoff, the themed web view, preferences, purchase
 * states, the about screen and database backup. Each test builds its activity with Robolectric's
 * setup(), which runs create, start and resume. It then clicks views directly and reads the
 * results through shadows such as ShadowDialog, ShadowWebView and ShadowActivity. Several tests
 * idle the main looper after a click so that posted work and dialog callbacks finish before the
 * assertions run.
 */
package com.norritec.shortest_path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import app.shortestpath.ui.Graph;

import com.norritec.act_shortest_finder.Activity_shortest_finder;
import com.norritec.act_shortest_path_main.Activity_shortestpath_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import util.DialogUtils;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    @Test
    public void mainScreenShowsItsButtonsAfterLoading() throws Exception {
        // the launcher activity as the manifest names it
        android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        // The launcher is resolved through the package manager rather than by class name, so the
        // test follows whatever the manifest marks as the main entry. getLaunchIntentForPackage
        // returns null when no launcher is declared, and the next line would then throw.
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Class<? extends android.app.Activity> cls = Class.forName(launch.getComponent().getClassName())
                .asSubclass(android.app.Activity.class);
        // The cast assumes the launcher is Activity_main and fails with ClassCastException if it
        // is anything else.
        Activity_main act = (Activity_main) Robolectric.buildActivity(cls, launch).setup().get();
        // Idling the main looper runs anything the activity posted during startup, so the
        // visibility checked below is the settled state.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + act.getTitle());
        // All four buttons are printed with their resource entry name, their visibility and, for
        // plain Buttons, their text, as a readable log of the screen. Only the first two buttons
        // are asserted.
        View[] buttons = {act.shortestPathButton, act.prefButton, act.infoButton, act.notificationButton};
        for (View v : buttons) {
            System.out.println("  " + act.getResources().getResourceEntryName(v.getId())
                    + (v.getVisibility() == View.VISIBLE ? " (shown)" : " (hidden)")
                    + (v instanceof android.widget.Button ? ": " + ((android.widget.Button) v).getText() : ""));
        }
        assertEquals(View.VISIBLE, act.shortestPathButton.getVisibility());
        // The preferences control must be an ImageButton, not a text Button.
        assertTrue(act.prefButton instanceof ImageButton);
    }

    @Test
    public void gvFileRoundTripsThroughExportForm() {
        // The round trip below expects the parsed graph to be directed, so the argument 1 must
        // yield a directed export.
        Graph g = new Graph(1);
        // addNode returns the node, so its description can be set in place. Node y is left without
        // a description.
        g.addNode("x").description = "Station X";
        g.addNode("y");
        g.addEdge("x", "y", 2.5);
        // toGv writes the graph as .gv text and parseGraph reads that text back. The test passes
        // only if the direction, both nodes and the edge weight survive the trip.
        Graph back = DialogUtils.parseGraph(callback.DialogCallback.toGv(g));
        assertTrue(back.directed);
        assertEquals(2, back.nodes.size());
        // getEdge returns null past the last edge, so this assertion fails cleanly before the next
        // line would dereference a missing edge.
        assertEquals(1, back.getEdge(0) == null ? 0 : 1);
        assertEquals(2.5, back.getEdge(0).weight, 0.0);
    }

    @Test
    public void editorOpensWithSampleAndFindShowsSevenThroughStationBAndInfinityForANewLocation() throws Exception {
        // The editor starts on its built-in sample graph of four locations and five paths, and the
        // finder half of this test relies on that sample.
        Activity_shortestpath_main editor = Robolectric.buildActivity(Activity_shortestpath_main.class).setup().get();
        assertEquals(4, editor.nodeAdapter.getCount());
        assertEquals(5, editor.edgeAdapter.getCount());
        // Adding a location opens a dialog. Its et_input field takes the description and the
        // positive button commits it.
        editor.addNodeView.performClick();
        android.app.Dialog dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.EditText input = dlg.findViewById(R.id.et_input);
        input.setText("Station E");
        ((android.app.AlertDialog) dlg).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // A count of five nodes shows that Station E was added without being linked to any path.
        assertEquals(5, editor.graph.nodes.size());

        Bundle b = new Bundle();
        b.putSerializable("graph", editor.graph);
        Activity_shortest_finder finder = Robolectric.buildActivity(Activity_shortest_finder.class, new Intent().putExtras(b)).setup().get();
        // FinderJobsTest picks a seed whose first nextInt(3) is 1 to get its round dialog. This
        // loop takes the first seed whose first draw is not 1, so the finder goes straight to its
        // result page.
        int seed = 0;
        while (new java.util.Random(seed).nextInt(3) == 1) seed++;
        finder.random = new java.util.Random(seed);
        // Spinner positions follow finder.nodes, so the indices are found by matching descriptions
        // rather than assumed.
        for (int i = 0; i < finder.nodes.size(); i++) {
            String d = ((com.norritec.act_shortest_path_main.Node) finder.nodes.get(i)).description;
            if (d.equals("Station A")) finder.spinner_from.setSelection(i);
            if (d.equals("Station D")) finder.spinner_to.setSelection(i);
        }
        finder.btn_find.performClick();
        // findPath takes node names, not descriptions. A to D through B is the cheapest route the
        // sample allows.
        assertEquals(List.of("A", "B", "D"), finder.graph.findPath("A", "D"));
        ShadowWebView web = Shadows.shadowOf(finder.mWebView);
        // The web view is loaded with Base64 data, so the data is decoded as UTF-8 before the HTML
        // is searched.
        String html = new String(android.util.Base64.decode(web.getLastLoadData().data, android.util.Base64.DEFAULT), "UTF-8");
        // The cost is the sum along A, B, D. With A-B at 5.0 and B-D at 2.0, as FinderJobsTest's
        // DOT output shows, 5.0 + 2.0 = 7.0. The arrow appears HTML-escaped.
        assertTrue(html, html.contains("Station A -&gt; Station D : 7.0"));
        assertTrue(html.contains("Station A - Station B - Station D"));
        // The infinity sign is expected for Station E, which has no path from Station A.
        assertTrue(html.contains("\u221e"));
    }

    @Test
    public void webviewPrefersTheDarkSiblingInDarkMode() {
        android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        // Index 2 is the value the preferences test stores after checking rad_dark_theme. commit
        // writes synchronously, so the activity sees it when it is created.
        ctx.getSharedPreferences("pref", 0).edit().putInt("dark_theme_idx", 2).commit();
        Intent intent = new Intent().putExtra("html", "features/features_en.htm").putExtra("title", "Features");
        com.norritec.common.Activity_webview act = Robolectric.buildActivity(com.norritec.common.Activity_webview.class, intent).setup().get();
        android.webkit.WebView web = act.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/features/features_en_dark.htm", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void preferencesThemeDialogStoresChoiceAndDoneSaves() {
        org.robolectric.android.controller.ActivityController<com.norritec.act_preference.Activity_preferences> c =
                Robolectric.buildActivity(com.norritec.act_preference.Activity_preferences.class).setup();
        com.norritec.act_preference.Activity_preferences act = c.get();
        // The preferences list has three rows, and row 1 opens the theme dialog used here.
        assertEquals(3, act.adapter.getCount());
        act.listView.performItemClick(null, 1, 1);
        android.app.AlertDialog dlg = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.RadioGroup) dlg.findViewById(R.id.rg)).check(R.id.rad_dark_theme);
        // The positive button stores the radio choice in prefData at once, before menu_done saves
        // anything.
        dlg.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(2, act.prefData.darkThemeIdx);
        // menu_done ends the screen with RESULT_OK, and after it DialogUtils.isDarkMode reports
        // the chosen dark theme.
        Shadows.shadowOf(act).clickMenuItem(R.id.menu_done);
        assertEquals(android.app.Activity.RESULT_OK, Shadows.shadowOf(act).getResultCode());
        assertTrue(DialogUtils.isDarkMode(act));
    }

    @Test
    public void purchaseAnswersUnpaidUnlessTestSetsOne() throws Exception {
        // With an empty owned list, the first click on row 0 finds nothing and must leave the app
        // locked.
        com.android.billingclient.api.c_2.setOwnedForTest(List.of());
        com.norritec.act_inapp.Activity_inapp act = Robolectric.buildActivity(com.norritec.act_inapp.Activity_inapp.class).setup().get();
        // Each idle lets the callbacks posted to the main looper finish before the purchase state
        // is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        act.listView.performItemClick(null, 0, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!act.app.unlocked);

        String id = act.purchaseItems.get(0).iapData.productId;
        // An owned entry with purchaseState 4 must leave the item unpurchased and the app locked.
        com.android.billingclient.api.c_2.setOwnedForTest(List.of(new com.android.billingclient.api.Purchase(
                "{\"productId\":\"" + id + "\",\"purchaseState\":4,\"purchaseToken\":\"t0\"}")));
        act.listView.performItemClick(null, 0, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!act.purchaseItems.get(0).iapData.purchased);
        assertTrue(!act.app.unlocked);

        // An entry with purchaseState 0 and acknowledged false must end up acknowledged, with the
        // item marked purchased and the app unlocked.
        com.android.billingclient.api.Purchase bought = new com.android.billingclient.api.Purchase(
                "{\"productId\":\"" + id + "\",\"purchaseState\":0,\"acknowledged\":false,\"purchaseToken\":\"t1\"}");
        com.android.billingclient.api.c_2.setOwnedForTest(List.of(bought));
        act.listView.performItemClick(null, 0, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bought.c.getBoolean("acknowledged"));
        assertTrue(act.purchaseItems.get(0).iapData.purchased);
        assertTrue(act.app.unlocked);
        // The owned list is static, so it is emptied again to keep this purchase from reaching
        // later tests in the same run.
        com.android.billingclient.api.c_2.setOwnedForTest(List.of());
    }

    @Test
    public void aboutOpensFeaturesAndPrivacyInTheLanguagesFiles() {
        com.norritec.Activity_aboutEx.Activity_about_main act =
                Robolectric.buildActivity(com.norritec.Activity_aboutEx.Activity_about_main.class).setup().get();
        // The features button starts a page whose html extra names the English features file.
        act.btn_feature.performClick();
        Intent page = Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals("features/features_en.htm", page.getStringExtra("html"));
        // The privacy intent is not inspected; it is fed straight into Activity_textview to check
        // the text that screen shows.
        act.btn_privacy.performClick();
        Intent text = Shadows.shadowOf(act).getNextStartedActivity();
        com.norritec.common.Activity_textview tv = Robolectric.buildActivity(com.norritec.common.Activity_textview.class, text).setup().get();
        assertTrue(tv.textView.getText().toString().startsWith("Privacy policy"));
    }

    @Test
    public void backupWritesGraphDbUnderTheTypedName() {
        com.norritec.Activity_database.Activity_database act =
                Robolectric.buildActivity(com.norritec.Activity_database.Activity_database.class).setup().get();
        // TempDbHelper creates graph.db so the backup has a real file to copy.
        new database.TempDbHelper(act, "graph.db").getWritableDatabase().close();
        act.backupButton.performClick();
        android.app.AlertDialog dlg = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dlg.findViewById(R.id.et_filename)).setText(" saved.db ");
        dlg.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        java.io.File copy = new java.io.File(act.app.getShareDirPath(), "saved.db");
        // Equal lengths are taken as evidence that the whole database file was copied.
        assertEquals(act.getDatabasePath("graph.db").length(), copy.length());
    }
}
