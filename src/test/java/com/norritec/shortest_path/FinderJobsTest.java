/*
 * Robolectric tests for the path finder screen: drawing the found path into a local Graphviz page,
 * refusing graphs of more than five locations while the app is locked, and the round chosen by the
 * first random draw. One helper opens the finder on a serialized graph and replaces its random
 * with one whose first nextInt(3) is 1 exactly when securityRound is true. Another helper selects
 * the start and end spinners by description. The sample graph is taken from a freshly built
 * editor, so these tests follow whatever sample the editor loads.
 */
package com.norritec.shortest_path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.shortestpath.ui.Graph;

import com.norritec.act_shortest_finder.Activity_shortest_finder;
import com.norritec.act_shortest_path_main.Activity_shortestpath_main;
import com.norritec.act_shortest_path_main.Node;
import com.norritec.common.Activity_webview_web;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class FinderJobsTest {
    /**
     * Seeds are tried from 0 upward until the test of whether the first nextInt(3) is 1 agrees
     * with securityRound. That seed is then replayed in a new Random, so the finder gets that draw
     * first.
     */
    private static Activity_shortest_finder finder(Graph graph, boolean securityRound) {
        Bundle b = new Bundle();
        b.putSerializable("graph", graph);
        Activity_shortest_finder finder = Robolectric.buildActivity(Activity_shortest_finder.class, new Intent().putExtras(b)).setup().get();
        int seed = 0;
        while ((new Random(seed).nextInt(3) == 1) != securityRound) seed++;
        finder.random = new Random(seed);
        return finder;
    }

    private static void select(Activity_shortest_finder finder, String from, String to) {
        for (int i = 0; i < finder.nodes.size(); i++) {
            String d = ((Node) finder.nodes.get(i)).description;
            if (d.equals(from)) finder.spinner_from.setSelection(i);
            if (d.equals(to)) finder.spinner_to.setSelection(i);
        }
    }

    private static Graph sample() {
        // Builds the editor only to take its default sample graph.
        return Robolectric.buildActivity(Activity_shortestpath_main.class).setup().get().graph;
    }

    private static void press(AlertDialog dlg, int which) {
        dlg.getButton(which).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void graphButtonWritesThePathInRedAndOpensTheLocalPage() throws Exception {
        Activity_shortest_finder finder = finder(sample(), false);
        select(finder, "Station A", "Station D");
        // The path must be found before the graph button is pressed so that the page can mark it.
        finder.btn_find.performClick();
        finder.ibtn_graph.performClick();
        // The page is written to share as graph.htm, with {{dot_string}} replaced by DOT text for
        // an undirected graph. Edges on the found path carry color=RED and the others an empty
        // attribute slot.
        File page = new File(finder.app.getShareDirPath(), "graph.htm");
        String html = new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8);
        assertFalse(html.contains("{{dot_string}}"));
        assertTrue(html, html.contains("graph G {"));
        assertTrue(html.contains("\"Station A\" -- \"Station B\" [label=\"5.0\" color=RED];"));
        assertTrue(html.contains("\"Station B\" -- \"Station D\" [label=\"2.0\" color=RED];"));
        assertTrue(html.contains("\"Station A\" -- \"Station C\" [label=\"10.0\" ];"));
        // The script the page uses is copied next to it so the local file can load it.
        assertTrue(new File(finder.app.getShareDirPath(), "d3-graphviz.min.js").exists());

        Intent next = Shadows.shadowOf(finder).getNextStartedActivity();
        Activity_webview_web web = Robolectric.buildActivity(Activity_webview_web.class, next).setup().get();
        assertEquals("file://" + page.getPath(),
                Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void moreThanFiveLocationsShowTheLimitMessageWithoutUnlock() {
        // Six locations is one more than the five in the test name, and the single edge a-f is
        // enough for a search.
        Graph six = new Graph(1);
        for (String n : new String[]{"a", "b", "c", "d", "e", "f"}) six.addNode(n);
        six.addEdge("a", "f", 1.0);
        Activity_shortest_finder finder = finder(six, false);
        assertFalse(finder.app.unlocked);
        finder.btn_find.performClick();
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Shadows.shadowOf(dlg).getMessage().toString().startsWith(finder.getString(R.string.MSG_31489)));
        // The result page is not loaded while the limit message shows.
        assertNull(Shadows.shadowOf(finder.mWebView).getLastLoadData());
        press(dlg, AlertDialog.BUTTON_POSITIVE);
        // The positive button closes the message.
        assertFalse(dlg.isShowing());

        // the editor's find button gives the same message before any screen opens
        Activity_shortestpath_main editor = Robolectric.buildActivity(Activity_shortestpath_main.class).setup().get();
        // The editor's graph is swapped for the six-node one so that its own find button checks
        // the same limit.
        editor.graph = six;
        editor.findButton.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Shadows.shadowOf(ask).getMessage().toString().startsWith(editor.getString(R.string.MSG_31489)));
        press(ask, AlertDialog.BUTTON_NEGATIVE);
        // Answering negative starts no screen.
        assertNull(Shadows.shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void securityRoundShowsItsCodeAndMailsIt() {
        Activity_shortest_finder finder = finder(sample(), true);
        finder.btn_find.performClick();
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog and the mail subject carry the same number with different prefixes, and the
        // result page stays unloaded.
        assertEquals("RRE:19802", Shadows.shadowOf(dlg).getMessage().toString());
        assertNull(Shadows.shadowOf(finder.mWebView).getLastLoadData());
        press(dlg, AlertDialog.BUTTON_NEGATIVE);
        // The negative button starts an ACTION_SENDTO intent whose subject carries the code.
        Intent mail = Shadows.shadowOf(finder).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("ERR:19802", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
