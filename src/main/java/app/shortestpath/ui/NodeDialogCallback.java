/*
 * Applies an OK from the location dialog to the graph; any other status, such as 1 for cancel, is
 * ignored. In add mode, the trimmed text is checked against existing descriptions. If it is new, a
 * node is created with a fresh id and an empty adjacency list, and then the node list and graph
 * text are refreshed. In edit mode, a non-empty trimmed description is checked against the other
 * nodes. If it is new, it replaces the description of the node with the stored name, and both
 * lists are redrawn.
 */
package app.shortestpath.ui;

import android.util.Log;

import com.norritec.act_shortest_path_main.Activity_shortestpath_main;
import com.norritec.act_shortest_path_main.Node;
import com.norritec.shortest_path.R;

import java.util.ArrayList;

import dialogs.LocationDialogFragment;
import util.DialogUtils;

public final class NodeDialogCallback implements dialogs.DialogResultListener {

    public final Activity_shortestpath_main activity;
    public final boolean isAdd;
    public final LocationDialogFragment dialog;
    public final String nodeName;
    public final int position;

    public NodeDialogCallback(Activity_shortestpath_main activity_shortestpath_main, boolean isAdd, LocationDialogFragment locationDialogFragment, String nodeName, int position) {
        this.activity = activity_shortestpath_main;
        this.isAdd = isAdd;
        this.dialog = locationDialogFragment;
        this.nodeName = nodeName;
        this.position = position;
    }

    @Override // dialogs.DialogResultListener
    public final void onDialogResult(int status) {
        if (status == 0) {
            LocationDialogFragment locationDialogFragment = this.dialog;
            boolean addMode = this.isAdd;
            Activity_shortestpath_main activity_shortestpath_main = this.activity;
            if (addMode) {
                String strTrim = locationDialogFragment.inputView.getText().toString().trim();
                // Index -1 excludes no entry, so the new text is compared with every node.
                if (DialogUtils.isDuplicate(activity_shortestpath_main.graph.nodes, -1, strTrim)) {
                    DialogUtils.showMessage(activity_shortestpath_main.activity, activity_shortestpath_main.getString(R.string.MESSAGE), activity_shortestpath_main.getString(R.string.duplicate_location));
                    // On a duplicate only a message is shown and the graph is left as it was. The
                    // dialog has already been dismissed by ClickListener.
                    return;
                } else {
                    Graph graph = activity_shortestpath_main.graph;
                    // The id comes from the counter. With nextId at 3, the node gets "n3" and the
                    // counter moves to 4. The counter only rises here, so ids are not handed out
                    // twice until the graph is reset.
                    String nodeId = String.format("n%d", Integer.valueOf(graph.nextId));
                    graph.nextId++;
                    Node node = new Node(nodeId, strTrim);
                    graph.nodes.put(nodeId, node);
                    // putIfAbsent keeps any list already stored under this id.
                    graph.adjacency.putIfAbsent(nodeId, new ArrayList());
                    activity_shortestpath_main.nodeAdapter.notifyDataSetChanged();
                    activity_shortestpath_main.showGraphText();
                    return;
                }
            }
            String description = locationDialogFragment.inputView.getText().toString().trim();
            String nodeName = this.nodeName;
            Log.d("tortetro", "edit_node_handler: nodeName=" + nodeName + ", desc=" + description);
            // An empty description leaves the node unchanged.
            if (description.length() != 0) {
                // The node at this position is excluded, so saving an unchanged description is not
                // reported as a duplicate.
                if (DialogUtils.isDuplicate(activity_shortestpath_main.graph.nodes, this.position, description)) {
                    DialogUtils.showMessage(activity_shortestpath_main.activity, activity_shortestpath_main.getString(R.string.MESSAGE), activity_shortestpath_main.getString(R.string.duplicate_location));
                } else {
                    // Only the description changes. The node keeps its name, so edges that refer
                    // to it by name stay valid.
                    activity_shortestpath_main.graph.getNode(nodeName).description = description;
                    activity_shortestpath_main.nodeAdapter.notifyDataSetChanged();
                    // Edge rows show node descriptions, so the edge list must be redrawn too.
                    activity_shortestpath_main.edgeAdapter.notifyDataSetChanged();
                    activity_shortestpath_main.showGraphText();
                }
            }
        }
    }
}
