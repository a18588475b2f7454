/*
 * Opens the edit dialog for a tapped list row, and the kind tells which list it serves. Kind 0
 * treats rows as nodes. It walks graph.nodes in entry order up to the clicked position, takes that
 * key, and opens the location dialog for editing with the key and the node's current description.
 * Every other kind treats rows as edges and hands graph.getEdge(position) to the edge dialog for
 * editing. When no node or edge is found, the tap does nothing.
 */
package app.shortestpath.ui;

import android.view.View;
import android.widget.AdapterView;

import com.norritec.act_shortest_path_main.Activity_shortestpath_main;
import com.norritec.act_shortest_path_main.Edge;
import com.norritec.act_shortest_path_main.Node;

import java.util.Iterator;
import java.util.Map;

public final class ItemClickListener implements AdapterView.OnItemClickListener {

    public final int kind;
    public final Activity_shortestpath_main activity;

    public ItemClickListener(Activity_shortestpath_main activity_shortestpath_main, int kind) {
        this.kind = kind;
        this.activity = activity_shortestpath_main;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                Activity_shortestpath_main activity_shortestpath_main = this.activity;
                // Counting map entries in the same order as the node list adapter maps the tapped
                // row to its node.
                Iterator it = activity_shortestpath_main.graph.nodes.entrySet().iterator();
                String str = "";
                int index = 0;
                // find the key of the node shown at the clicked position
                while (true) {
                    if (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        if (index == position) {
                            str = (String) entry.getKey();
                            break;
                        } else {
                            index++;
                        }
                    } else {
                        break;
                    }
                }
                Node node = activity_shortestpath_main.graph.getNode(str);
                if (node != null) {
                    // false opens the dialog for editing rather than adding, and the row position
                    // goes along with the node key.
                    activity_shortestpath_main.showLocationDialog(false, position, str, node.description);
                    break;
                }
                break;
            default:
                Activity_shortestpath_main mainActivity = this.activity;
                Edge edge = mainActivity.graph.getEdge(position);
                if (edge != null) {
                    // false opens the edge dialog for editing; position is kept as the index used
                    // in its duplicate check.
                    mainActivity.showEdgeDialog(false, position, edge);
                    break;
                }
                break;
        }
    }
}
