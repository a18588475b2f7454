/*
 * Serves as one listener for many confirm dialogs; both listener interfaces feed the same
 * onResult, so button choices and result statuses share one code space. Most kinds edit the main
 * activity's graph in place and then call refresh, which points both list adapters at the graph
 * and redraws its text. owner and data are untyped and cast per kind, so a kind paired with the
 * wrong objects throws ClassCastException.
 */
package callback;

import android.app.Activity;
import android.os.Build;
import android.support.v4.media.session.f_2;

import app.shortestpath.ui.Graph;
import app.shortestpath.ui.NewGraphDialogFragment;

import com.norritec.act_shortest_path_main.Activity_shortestpath_main;
import com.norritec.act_shortest_path_main.Edge;
import com.norritec.act_shortest_path_main.Node;

import dialogs.DialogResultListener;
import dialogs.LocationDialogFragment;
import dialogs.SelectionListener;

import java.util.List;

/**
 * Acts on a dialog's answer by kind, 0 being OK or yes: 12 mails the security check's code, 13
 * starts a new graph, 14 deletes an edge, 15 deletes a location with its paths, 16 exports the
 * graph as a .gv file. Kind 23, and the form without arguments, only carry owner and prefs.
 */
public final class DialogCallback implements SelectionListener, DialogResultListener {
    public final int kind;
    public Object owner;
    public Object prefs;
    public Object data;

    /**
     * owner, prefs and data all stay null here.
     */
    public DialogCallback() {
        this.kind = 0;
    }

    public DialogCallback(int kind) {
        this.kind = kind;
    }

    public DialogCallback(Object owner, int kind, Object data) {
        this.owner = owner;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void onSelected(int choice) {
        onResult(choice);
    }

    @Override
    public void onDialogResult(int status) {
        onResult(status);
    }

    public void onResult(int result) {
        switch (kind) {
            case 12:
                // the second button mails the code that the check found
                if (result == 1) {
                    f_2.sendMail((Activity) owner, new String[]{"developer@mail.example"},
                            "ERR:" + ((kotlinx.coroutines.scheduling.h_2) data).a, Build.MODEL);
                }
                break;
            case 13:
                if (result == 0) {
                    Activity_shortestpath_main act = (Activity_shortestpath_main) owner;
                    // The direction comes from the new-graph dialog, and the old graph object is
                    // dropped whole.
                    act.graph = new Graph(((NewGraphDialogFragment) data).isDirected ? 1 : 0);
                    refresh(act);
                }
                break;
            case 14:
                if (result == 0) {
                    Activity_shortestpath_main act = (Activity_shortestpath_main) owner;
                    // removeEdge searches every adjacency list, so the edge is removed whichever
                    // node it leaves from.
                    act.graph.removeEdge((Edge) data);
                    refresh(act);
                }
                break;
            case 15:
                if (result == 0) {
                    Activity_shortestpath_main act = (Activity_shortestpath_main) owner;
                    String key = ((Node) data).name;
                    // The node goes first, then its outgoing list, then every edge pointing at it
                    // from other lists. Deleting B from A→B and B→C removes B→C with B's list and
                    // A→B through removeIf. A leftover edge to B would make toGv throw, since
                    // getNodeId finds no node.
                    act.graph.nodes.remove(key);
                    act.graph.adjacency.remove(key);
                    for (List<Edge> edges : act.graph.adjacency.values()) {
                        edges.removeIf(e -> e.target.equals(key));
                    }
                    refresh(act);
                }
                break;
            case 16:
                if (result == 0) {
                    Activity_shortestpath_main act = (Activity_shortestpath_main) owner;
                    // The typed name is trimmed and gets ".gv" unless it already ends with it:
                    // "city" becomes "city.gv" and "city.gv" stays unchanged.
                    String name = ((LocationDialogFragment) data).inputView.getText().toString().trim();
                    if (!name.endsWith(".gv")) name += ".gv";
                    // The file goes into the share folder and replaces any file of the same name;
                    // a write failure is only printed.
                    f_2.writeText(act.app.getShareDirPath() + "/" + name, toGv(act.graph));
                }
                break;
            case 23:
                // the theme or autosave dialog's choice, kept until Done saves it
                if (result == 0 && owner instanceof com.norritec.act_preference.Activity_preferences) {
                    com.norritec.act_preference.Activity_preferences act = (com.norritec.act_preference.Activity_preferences) owner;
                    app.ui.OptionDialogHolder holder = (app.ui.OptionDialogHolder) data;
                    if (holder.which == 0) act.prefData.darkThemeIdx = holder.value;
                    else act.prefData.autoSaveInSec = holder.value;
                    // The rows show the stored values, so they are redrawn to show the new choice.
                    act.adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    private static void refresh(Activity_shortestpath_main act) {
        // Both adapters are pointed at the graph again because case 13 swaps in a new Graph
        // object; without this they would keep showing the discarded one.
        act.nodeAdapter.data = act.graph.nodes;
        act.edgeAdapter.data = act.graph;
        act.nodeAdapter.notifyDataSetChanged();
        act.edgeAdapter.notifyDataSetChanged();
        act.showGraphText();
    }

    /** The graph in the DOT form that DialogUtils.parseGraph reads back. */
    public static String toGv(Graph graph) {
        // Every node is written first, by its description, so nodes without edges survive the
        // round trip. Each edge is then written once, in HashMap order. An undirected A–B edge of
        // weight 2 becomes "A" -- "B" [label="2.0"], since the weight is a double.
        StringBuilder sb = new StringBuilder(graph.directed ? "digraph G {\n" : "graph G {\n");
        for (Node node : graph.nodes.values()) {
            sb.append("    \"").append(node.description).append("\"\n");
        }
        String arrow = graph.directed ? " -> " : " -- ";
        for (List<Edge> edges : graph.adjacency.values()) {
            for (Edge edge : edges) {
                sb.append("    \"").append(graph.getNodeId(edge.from)).append('"').append(arrow)
                        .append('"').append(graph.getNodeId(edge.target)).append("\" [label=\"")
                        .append(edge.weight).append("\"];\n");
            }
        }
        return sb.append("}\n").toString();
    }
}
