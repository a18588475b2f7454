/*
 * Robolectric tests for the graph editor: editing, refusing and deleting locations and paths,
 * starting a new graph, opening .gv files through the content picker, exporting, and the FAQ menu.
 * Small helpers confirm a dialog and idle the looper. Others map a description, or a pair of end
 * descriptions, to the list row the editor uses, so the tests do not depend on the sample graph's
 * order. The default sample has Station A to D joined by five paths, and several assertions count
 * adapter rows after each change. Opening a file goes through a pause, a picker result and a
 * resume, then polls until the graph or the latest dialog changes.
 */
package com.norritec.shortest_path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.norritec.act_shortest_path_main.Activity_shortestpath_main;
import com.norritec.act_shortest_path_main.Edge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import util.DialogUtils;

@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {
    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks the positive button, then idles the main looper so the dialog's handler and any work
     * it posts finish before the caller asserts.
     */
    private static void ok(Dialog dlg) {
        ((AlertDialog) dlg).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A location's row is its index in DialogUtils.toList of the node map, found through the
     * node's key. This helper is used as the position for list clicks and spinner selections.
     */
    private static int row(Activity_shortestpath_main editor, String description) {
        return DialogUtils.toList(editor.graph.nodes).indexOf(editor.graph.getNode(key(editor.graph, description)));
    }

    /**
     * Scans edges by index until getEdge returns null. Returns the first edge whose end
     * descriptions match, or -1 when none does.
     */
    private static int edgeRow(Activity_shortestpath_main editor, String from, String to) {
        for (int i = 0; editor.graph.getEdge(i) != null; i++) {
            Edge e = editor.graph.getEdge(i);
            if (editor.graph.describeNode(e.from).equals(from) && editor.graph.describeNode(e.target).equals(to)) return i;
        }
        return -1;
    }

    @Test
    public void locationIsEditedRefusedWhenDuplicateAndDeletedWithItsPaths() {
        Activity_shortestpath_main editor = Robolectric.buildActivity(Activity_shortestpath_main.class).setup().get();
        editor.addNodeView.performClick();
        ((EditText) latest().findViewById(R.id.et_input)).setText("  ");
        ok(latest());
        assertEquals(4, editor.graph.nodes.size());
        int b = row(editor, "Station B");
        // A click on a location row opens the edit dialog prefilled with that location's current
        // description.
        editor.nodeListView.performItemClick(null, b, b);
        EditText input = latest().findViewById(R.id.et_input);
        assertEquals("Station B", input.getText().toString());
        input.setText("Station C");
        ok(latest());
        // Renaming B to a description that already exists shows duplicate_location and leaves B
        // unchanged.
        assertEquals(editor.getString(R.string.duplicate_location), Shadows.shadowOf(latest()).getMessage().toString());
        assertEquals("Station B", editor.graph.getNode("B").description);

        editor.nodeListView.performItemClick(null, b, b);
        ((EditText) latest().findViewById(R.id.et_input)).setText(" Hub ");
        ok(latest());
        assertEquals("Hub", editor.graph.getNode("B").description);

        // The long-click listener is called directly because performItemClick fires only the
        // short-click listener. The dialog it opens carries a confirmation message.
        editor.nodeListView.getOnItemLongClickListener().onItemLongClick(editor.nodeListView, null, b, b);
        assertTrue(latest().findViewById(android.R.id.message) != null);
        ok(latest());
        // Deleting B also deletes its paths: the three paths touching B go with it, leaving 5 − 3
        // = 2.
        assertNull(editor.graph.getNode("B"));
        assertEquals(3, editor.nodeAdapter.getCount());
        assertEquals(2, editor.edgeAdapter.getCount()); // A-C and C-D stay
        // The path from A to the renamed node is gone; it is looked up by its new description,
        // Hub.
        assertEquals(-1, edgeRow(editor, "Station A", "Hub"));
    }

    @Test
    public void pathIsAddedEditedRefusedWhenDuplicateAndDeleted() {
        Activity_shortestpath_main editor = Robolectric.buildActivity(Activity_shortestpath_main.class).setup().get();
        editor.addEdgeView.performClick();
        AlertDialog dlg = latest();
        ((Spinner) dlg.findViewById(R.id.spinner_from)).setSelection(row(editor, "Station D"));
        ((Spinner) dlg.findViewById(R.id.spinner_to)).setSelection(row(editor, "Station A"));
        ((EditText) dlg.findViewById(R.id.et_value)).setText("4.5");
        ok(dlg);
        // A new pair of ends raises the path count from 5 to 6.
        assertEquals(6, editor.edgeAdapter.getCount());
        int added = edgeRow(editor, "Station D", "Station A");
        assertEquals(4.5, editor.graph.getEdge(added).weight, 0.0);

        // the same ends again only toast
        editor.addEdgeView.performClick();
        dlg = latest();
        ((Spinner) dlg.findViewById(R.id.spinner_from)).setSelection(row(editor, "Station A"));
        ((Spinner) dlg.findViewById(R.id.spinner_to)).setSelection(row(editor, "Station B"));
        ok(dlg);
        // The refusal shows duplicate_edge as the latest toast, and no path is added.
        assertEquals(editor.getString(R.string.duplicate_edge), ShadowToast.getTextOfLatestToast());
        assertEquals(6, editor.edgeAdapter.getCount());

        int ab = edgeRow(editor, "Station A", "Station B");
        // Clicking a path row opens its edit dialog with the weight shown as a double, 5.0 for
        // A-B.
        editor.edgeListView.performItemClick(null, ab, ab);
        dlg = latest();
        assertEquals("5.0", ((EditText) dlg.findViewById(R.id.et_value)).getText().toString());
        ((EditText) dlg.findViewById(R.id.et_value)).setText("8");
        ok(dlg);
        // The row is looked up again after the edit, so the check does not rely on the path
        // keeping its index.
        assertEquals(8.0, editor.graph.getEdge(edgeRow(editor, "Station A", "Station B")).weight, 0.0);
        assertEquals(6, editor.edgeAdapter.getCount());

        int da = edgeRow(editor, "Station D", "Station A");
        // Long-clicking a path and confirming deletes it, taking the count from 6 back to 5.
        editor.edgeListView.getOnItemLongClickListener().onItemLongClick(editor.edgeListView, null, da, da);
        ok(latest());
        assertEquals(5, editor.edgeAdapter.getCount());
        assertEquals(-1, edgeRow(editor, "Station D", "Station A"));
    }

    @Test
    public void newGraphAsksToDiscardThenStartsEmptyUndirected() {
        Activity_shortestpath_main editor = Robolectric.buildActivity(Activity_shortestpath_main.class).setup().get();
        // When the graph is not empty, the new-graph button first asks whether to discard it.
        editor.newGraphButton.performClick();
        assertEquals(editor.getString(R.string.ask_discard_graph),
                Shadows.shadowOf(latest()).getMessage().toString());
        ok(latest());
        AlertDialog choose = latest();
        ((RadioGroup) choose.findViewById(R.id.rg)).check(R.id.rad_undirected_graph);
        ok(choose);
        assertFalse(editor.graph.directed);
        assertEquals(0, editor.nodeAdapter.getCount());
        assertEquals(0, editor.edgeAdapter.getCount());

        // an empty graph goes straight to the choice
        editor.newGraphButton.performClick();
        // Confirming without touching the radio group yields a directed graph, so directed is the
        // preselected choice.
        ok(latest());
        assertTrue(editor.graph.directed);
    }

    @Test
    public void openGvCopiesTheFileAndFillsTheListsOrRefusesABadOne() throws Exception {
        ActivityController<Activity_shortestpath_main> c = Robolectric.buildActivity(Activity_shortestpath_main.class).setup();
        Activity_shortestpath_main editor = c.get();
        File dir = Files.createTempDirectory("gv").toFile();
        File gv = new File(dir, "city.gv");
        // An undirected graph with one edge labelled 3.5 and a lone node Park, which gives three
        // nodes and one path.
        Files.write(gv.toPath(), "graph G {\n \"Home\" -- \"Work\" [label=\"3.5\"];\n \"Park\"\n}\n".getBytes(StandardCharsets.UTF_8));

        editor.openGraphButton.performClick();
        // The open button shows a dialog that must be confirmed before the picker starts.
        ok(latest());
        pick(c, gv);
        // The picked file is copied into share under its own name.
        assertEquals(new File(editor.app.getShareDirPath(), "city.gv").length(), gv.length());
        assertEquals(3, editor.nodeAdapter.getCount());
        assertEquals(1, editor.edgeAdapter.getCount());
        assertFalse(editor.graph.directed);
        assertEquals(3.5, editor.graph.getEdge(0).weight, 0.0);

        File pier = new File(dir, "pier.gv");
        // A directed graph that uses node ids, a label for one node, and rankdir and node-default
        // lines that are not nodes. It must still give three nodes and two paths, with weights 4
        // and 2.5 in file order.
        Files.write(pier.toPath(), ("digraph G {\n  rankdir=LR;\n  node [shape=circle];\n  np [label=\"North Pier\"];\n"
                + "  np -> mill [label=\"4\"];\n  mill -> dock [label=\"2.5\"];\n}\n").getBytes(StandardCharsets.UTF_8));
        editor.openGraphButton.performClick();
        ok(latest());
        pick(c, pier);
        assertEquals(3, editor.nodeAdapter.getCount());
        assertEquals(2, editor.edgeAdapter.getCount());
        assertTrue(editor.graph.directed);
        assertEquals(4.0, editor.graph.getEdge(0).weight, 0.0);
        assertEquals(2.5, editor.graph.getEdge(1).weight, 0.0);

        File bad = new File(dir, "bad.txt");
        Files.write(bad.toPath(), "not a graph".getBytes(StandardCharsets.UTF_8));
        editor.openGraphButton.performClick();
        ok(latest());
        pick(c, bad);
        // A name without .gv gets the extension appended for the copy, and the copy is made even
        // when the contents are refused.
        assertTrue(new File(editor.app.getShareDirPath(), "bad.txt.gv").exists());
        assertEquals(editor.getString(R.string.invalid_gv_file), Shadows.shadowOf(latest()).getMessage().toString());

        // nothing opens from a picker result without a file, nor from a file that can't be read,
        // though an earlier copy of the same name is in share/
        editor.openGraphButton.performClick();
        Intent asked = Shadows.shadowOf(editor).getNextStartedActivityForResult().intent;
        // The result is delivered between pause and resume, as a picker returns on a device. A
        // cancelled result carries no file and must not open anything.
        c.pause();
        Shadows.shadowOf(editor).receiveResult(asked, android.app.Activity.RESULT_CANCELED, new Intent());
        c.resume();
        editor.openGraphButton.performClick();
        // This file was never written, while city.gv from earlier still sits in share. The final
        // count of 0 shows that neither this pick nor the cancelled one loaded a graph, and that
        // the older copy was not used in its place.
        pick(c, new File(Files.createTempDirectory("gone").toFile(), "city.gv"));
        assertEquals(0, editor.nodeAdapter.getCount());
    }

    /**
     * Answers the picker that the last click opened with the given file, delivering the result
     * between pause and resume. It then idles in 10 ms steps up to 200 times, about two seconds,
     * until the editor holds a new graph object or a new dialog shows. If neither happens it
     * returns quietly, and the caller's assertions decide.
     */
    private static void pick(ActivityController<Activity_shortestpath_main> c, File file) throws Exception {
        Activity_shortestpath_main editor = c.get();
        Intent asked = Shadows.shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        c.pause();
        Shadows.shadowOf(editor).receiveResult(asked, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The dialog and graph references are captured before resume, so any change made during or
        // after resume counts as the load finishing.
        Dialog before = ShadowDialog.getLatestDialog();
        app.shortestpath.ui.Graph old = editor.graph;
        c.resume();
        for (int i = 0; i < 200 && editor.graph == old && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void exportWritesTheTypedNameInTheFormOpenReads() throws Exception {
        Activity_shortestpath_main editor = Robolectric.buildActivity(Activity_shortestpath_main.class).setup().get();
        editor.exportButton.performClick();
        EditText name = latest().findViewById(R.id.et_input);
        // The export dialog offers graph.gv as the default name.
        assertEquals("graph.gv", name.getText().toString());
        // The typed name has no extension, and the file is written as trip.gv.
        name.setText("trip");
        ok(latest());
        File out = new File(editor.app.getShareDirPath(), "trip.gv");
        app.shortestpath.ui.Graph back = DialogUtils.parseGraph(new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
        assertEquals(4, back.nodes.size());
        // The adjacency lists hold 5 entries in total for the five paths of the undirected sample,
        // so each path is stored once.
        assertEquals(5, back.adjacency.values().stream().mapToInt(java.util.List::size).sum());
        assertFalse(back.directed);
        // The search runs on a copy, and the returned node names are mapped back to descriptions,
        // giving the same A, B, D route the finder reports.
        java.util.List<String> path = back.copy().findPath(key(back, "Station A"), key(back, "Station D"));
        assertEquals(java.util.List.of("Station A", "Station B", "Station D"),
                path.stream().map(back::describeNode).collect(java.util.stream.Collectors.toList()));
    }

    /**
     * Returns the name of the first node whose description matches, and throws
     * NoSuchElementException when none does. Names are the keys that findPath and getNode take.
     */
    private static String key(app.shortestpath.ui.Graph g, String description) {
        return g.nodes.values().stream().filter(n -> n.description.equals(description)).findFirst().get().name;
    }

    @Test
    public void faqMenuOpensTheFaqScreen() {
        Activity_shortestpath_main editor = Robolectric.buildActivity(Activity_shortestpath_main.class).setup().get();
        // menu_faq starts Activity_faq_ex.
        Shadows.shadowOf(editor).clickMenuItem(R.id.menu_faq);
        Intent next = Shadows.shadowOf(editor).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(com.norritec.Activity_faq.Activity_faq_ex.class.getName(), next.getComponent().getClassName());
    }
}
