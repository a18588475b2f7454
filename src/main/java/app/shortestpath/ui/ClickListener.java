/*
 * Handles a press on the positive button of three dialog fragments, chosen by kind: 0 is the edge
 * dialog, 1 is the new-graph dialog, and any other value is the location dialog. The fragments
 * install it in onStart in place of the dialog's own handler. Because of that, the dialog stays
 * open unless the path calls dismiss() itself, which lets invalid input keep the dialog on screen.
 * Each path reports to the fragment's listener field, which may be null.
 */
package app.shortestpath.ui;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.norritec.act_shortest_path_main.Activity_shortestpath_main;
import com.norritec.act_shortest_path_main.Edge;
import com.norritec.act_shortest_path_main.Node;
import com.norritec.shortest_path.R;

import java.text.NumberFormat;
import java.text.ParseException;

import dialogs.DialogResultListener;
import dialogs.LocationDialogFragment;
import callback.DialogCallback;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogFragment fragment;

    public ClickListener(int kind, DialogFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EdgeDialogFragment edgeDialogFragment = (EdgeDialogFragment) this.fragment;
                edgeDialogFragment.valueInput.getText().toString();
                int selectedItemPosition = edgeDialogFragment.fromSpinner.getSelectedItemPosition();
                Node node = (Node) edgeDialogFragment.nodes.get(selectedItemPosition);
                int selectedItemPosition2 = edgeDialogFragment.toSpinner.getSelectedItemPosition();
                Node node2 = (Node) edgeDialogFragment.nodes.get(selectedItemPosition2);
                // A duplicate only shows a toast. dismiss() is not called on this path,
                // unlike the success path.
                if (edgeDialogFragment.graph.hasEdge(edgeDialogFragment.position, node.name, node2.name)) {
                    Toast.makeText(edgeDialogFragment.getActivity(), edgeDialogFragment.requireContext().getResources().getString(R.string.duplicate_edge), Toast.LENGTH_SHORT).show();
                } else {
                    int selectedItemPosition3 = edgeDialogFragment.fromSpinner.getSelectedItemPosition();
                    Node node3 = (Node) edgeDialogFragment.nodes.get(selectedItemPosition3);
                    int selectedItemPosition4 = edgeDialogFragment.toSpinner.getSelectedItemPosition();
                    Node node4 = (Node) edgeDialogFragment.nodes.get(selectedItemPosition4);
                    String str = edgeDialogFragment.valueInput.getText().toString();
                    // If the text cannot be parsed, for example when it is empty or "abc", the
                    // weight stays 1.0. Parsing uses the default locale and stops at the first
                    // character it cannot read, so "3x" gives 3.0. In an English locale, "2,5"
                    // reads the comma as grouping and gives 25.0.
                    double weight = 1.0d;
                    try {
                        weight = NumberFormat.getInstance().parse(str).doubleValue();
                    } catch (ParseException ignored) {
                    }
                    // Add mode inserts the edge directly, since the duplicate test above has
                    // already passed.
                    if (edgeDialogFragment.addMode) {
                        edgeDialogFragment.graph.addEdge(node3.name, node4.name, weight);
                    } else if (!edgeDialogFragment.graph.hasEdge(edgeDialogFragment.position, node3.name, node4.name)) {
                        // Edit mode replaces the edge by removing the old one and adding a new one
                        // with the chosen ends and weight. The new edge goes in through addEdge,
                        // so its place in the edge list can change.
                        Edge edge = edgeDialogFragment.edge;
                        edgeDialogFragment.graph.removeEdge(edge);
                        edgeDialogFragment.graph.addEdge(node3.name, node4.name, weight);
                    }
                    ActivityActionListener actionListener = edgeDialogFragment.listener;
                    // With no listener, the graph still changes, but the edge list and graph text
                    // are not redrawn.
                    if (actionListener != null) {
                        Activity_shortestpath_main activity_shortestpath_main = actionListener.activity;
                        activity_shortestpath_main.edgeAdapter.notifyDataSetChanged();
                        activity_shortestpath_main.showGraphText();
                    }
                    edgeDialogFragment.dismiss();
                }
                break;
            case 1:
                NewGraphDialogFragment newGraphDialogFragment = (NewGraphDialogFragment) this.fragment;
                // The graph is marked directed only when that radio button is checked. Any other
                // button, or none, gives false.
                newGraphDialogFragment.isDirected = newGraphDialogFragment.radioGroup.getCheckedRadioButtonId() == R.id.rad_directed_graph;
                DialogCallback dialogCallback = newGraphDialogFragment.listener;
                if (dialogCallback != null) {
                    // Result 0 means confirmed. The cancel path in DialogClickListener reports 1
                    // instead.
                    dialogCallback.onResult(0);
                }
                newGraphDialogFragment.dismiss();
                break;
            default:
                LocationDialogFragment locationDialogFragment = (LocationDialogFragment) this.fragment;
                // Blank input is ignored: no callback is made and dismiss() is not called.
                if (!locationDialogFragment.inputView.getText().toString().trim().isEmpty()) {
                    DialogResultListener resultListener = locationDialogFragment.listener;
                    if (resultListener != null) {
                        // The callback reads the typed text from inputView itself; only the status
                        // is passed here.
                        resultListener.onDialogResult(0);
                    }
                    locationDialogFragment.dismiss();
                    break;
                }
                break;
        }
    }
}
