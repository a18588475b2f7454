/*
 * One list adapter serves two lists, chosen by mode. Mode 0 shows every edge of the Graph in data,
 * and any other mode shows node descriptions from a HashMap in data. data and inflater are public
 * and are not set here, so the owner must fill both before the list draws. Rows are found by
 * walking the collections in iteration order, not by index. For that reason, each getView call
 * costs time in proportion to the row's position. For nodes, the row position is matched to map
 * entry order, which ItemClickListener and ItemLongClickListener recompute the same way over
 * graph.nodes.
 */
package app.shortestpath.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.act_shortest_path_main.Edge;
import com.norritec.act_shortest_path_main.Node;
import com.norritec.shortest_path.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GraphListAdapter extends BaseAdapter {

    public final int mode;
    public Serializable data;
    public LayoutInflater inflater;

    public GraphListAdapter(int mode) {
        super();
        this.mode = mode;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        switch (this.mode) {
            case 0:
                // Sums the sizes of all adjacency lists; lists of 2, 0 and 1 edges give 3 rows.
                int count = 0;
                for (String str : (Set<String>) ((Graph) this.data).adjacency.keySet()) {
                    count += ((List) ((Graph) this.data).adjacency.get(str)).size();
                }
                return count;
            default:
                // One row per map entry.
                return ((HashMap) this.data).size();
        }
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        switch (this.mode) {
            case 0:
                // No item object is given; clicks look items up by position instead.
                return null;
            default:
                return null;
        }
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        switch (this.mode) {
            case 0:
                return position;
            default:
                return position;
        }
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        EdgeViewHolder edgeViewHolder;
        NodeViewHolder nodeViewHolder;
        switch (this.mode) {
            case 0:
                // The layout is inflated only for a new row. A reused row gets its holder back
                // from the tag.
                if (view == null) {
                    view = this.inflater.inflate(R.layout.listadapter_edge, null);
                    edgeViewHolder = new EdgeViewHolder();
                    edgeViewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
                    view.setTag(edgeViewHolder);
                } else {
                    edgeViewHolder = (EdgeViewHolder) view.getTag();
                }
                Graph graph = (Graph) this.data;
                String edgeText = "";
                // index counts edges across all adjacency lists in key order. For example, with
                // lists A:[e1, e2] and B:[e3], position 2 stops at e3.
                int index = 0;
                boolean found = false;
                // edges are listed in adjacency order; find the one at this position
                for (String str : (Set<String>) graph.adjacency.keySet()) {
                    Iterator it = ((List) graph.adjacency.get(str)).iterator();
                    while (true) {
                        if (it.hasNext()) {
                            Edge edge = (Edge) it.next();
                            if (position == index) {
                                // The start of the text is the adjacency key being walked, and the
                                // end is the edge's target. The arrow is " -> " for a directed
                                // graph and " -- " otherwise, for example "Home -> Work : 2.5".
                                String text = graph.describeNode(str) + (graph.directed ? " -> " : " -- ") + graph.describeNode(edge.target) + " : " + edge.weight;
                                edgeText = text;
                                found = true;
                                break;
                            } else {
                                index++;
                            }
                        } else {
                            break;
                        }
                    }
                    if (found) {
                        break;
                    }
                }
                // A position past the last edge leaves the row text empty.
                edgeViewHolder.nameView.setText(edgeText);
                return view;
            default:
                if (view == null) {
                    view = this.inflater.inflate(R.layout.listadapter_node, null);
                    nodeViewHolder = new NodeViewHolder();
                    nodeViewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
                    view.setTag(nodeViewHolder);
                } else {
                    nodeViewHolder = (NodeViewHolder) view.getTag();
                }
                HashMap hashMap = (HashMap) this.data;
                int nodeIndex = 0;
                String nodeText = "";
                // A HashMap keeps the same iteration order while it is unchanged. Positions
                // therefore line up with the click listeners' own walks of graph.nodes.
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    if (position == nodeIndex) {
                        nodeText = ((Node) entry.getValue()).description;
                        break;
                    } else {
                        nodeIndex++;
                    }
                }
                // A position past the last entry leaves the row text empty.
                nodeViewHolder.nameView.setText(nodeText);
                return view;
        }
    }
}
