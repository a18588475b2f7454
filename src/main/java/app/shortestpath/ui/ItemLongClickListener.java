/*
 * Asks for confirmation before deleting a long-pressed row. Kind 0 serves the edge list, and every
 * other kind serves the node list. The message is the delete prompt, a blank line, and the row's
 * text, shown in a yes/no AlertDialogBuilder. A DialogCallback is then attached that carries the
 * item and a code, 14 for an edge and 15 for a node, and that callback handles the answer. Both
 * paths return true, so the long press counts as handled and no ordinary click follows.
 */
package app.shortestpath.ui;

import android.view.View;
import android.widget.AdapterView;

import com.norritec.act_shortest_path_main.Activity_shortestpath_main;
import com.norritec.act_shortest_path_main.Edge;
import com.norritec.act_shortest_path_main.Node;
import com.norritec.shortest_path.R;

import java.util.Iterator;
import java.util.Map;

import dialog.AlertDialogBuilder;

public final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public final int kind;
    public final Activity_shortestpath_main activity;

    public ItemLongClickListener(Activity_shortestpath_main activity_shortestpath_main, int kind) {
        this.kind = kind;
        this.activity = activity_shortestpath_main;
    }

    @Override // android.widget.AdapterView.OnItemLongClickListener
    public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                Activity_shortestpath_main activity_shortestpath_main = this.activity;
                Edge edge = activity_shortestpath_main.graph.getEdge(position);
                if (edge != null) {
                    // The arrow matches the one in the edge list rows.
                    String str = activity_shortestpath_main.graph.directed ? " -> " : " -- ";
                    StringBuilder builder = new StringBuilder();
                    Graph graph = activity_shortestpath_main.graph;
                    String fromName = edge.from;
                    Node node = (Node) graph.nodes.get(fromName);
                    // A missing end node is shown as text instead of failing. For example, a
                    // missing "n7" reads "Node with name n7 does not exist."
                    StringBuilder withFrom = builder.append(node != null ? node.description : "Node with name " + fromName + " does not exist.");
                    withFrom.append(str);
                    Graph graphAgain = activity_shortestpath_main.graph;
                    String targetName = edge.target;
                    Node targetNode = (Node) graphAgain.nodes.get(targetName);
                    StringBuilder withTarget = withFrom.append(targetNode != null ? targetNode.description : "Node with name " + targetName + " does not exist.").append(" : ");
                    // Builds text such as "Home -> Work : 2.5", matching the edge row.
                    String edgeText = withTarget.append(edge.weight).toString();
                    String data = activity_shortestpath_main.getString(R.string.ask_del_edge);
                    // The two line breaks put a blank line between the question and the edge text.
                    String msg = data + "\r\n\r\n" + edgeText;
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
                    alertDialogBuilder.setup(activity_shortestpath_main.activity, activity_shortestpath_main, activity_shortestpath_main.getString(R.string.MESSAGE), msg, activity_shortestpath_main.getString(R.string.yes), activity_shortestpath_main.getString(R.string.no));
                    alertDialogBuilder.show();
                    // The callback gets code 14 and the edge to delete.
                    alertDialogBuilder.callback = new callback.DialogCallback(activity_shortestpath_main, 14, edge);
                }
                return true;
            default:
                Activity_shortestpath_main mainActivity = this.activity;
                // This is the same entry-order walk as in ItemClickListener, so the position picks
                // the node the row shows.
                Iterator it = mainActivity.graph.nodes.entrySet().iterator();
                Node selected = null;
                int index = 0;
                // find the node shown at the long-clicked position
                while (true) {
                    if (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        if (index == position) {
                            selected = (Node) entry.getValue();
                            break;
                        } else {
                            index++;
                        }
                    } else {
                        break;
                    }
                }
                if (selected != null) {
                    String description = selected.description;
                    String prompt = mainActivity.getString(R.string.ask_del_location);
                    String locationMsg = prompt + "\r\n\r\n" + description;
                    AlertDialogBuilder locationDialogBuilder = new AlertDialogBuilder();
                    locationDialogBuilder.setup(mainActivity.activity, mainActivity, mainActivity.getString(R.string.MESSAGE), locationMsg, mainActivity.getString(R.string.yes), mainActivity.getString(R.string.no));
                    locationDialogBuilder.show();
                    // The callback gets code 15 and the node to delete.
                    locationDialogBuilder.callback = new callback.DialogCallback(mainActivity, 15, selected);
                }
                return true;
        }
    }
}
