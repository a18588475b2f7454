/*
 * Routes a dialog choice to an action on the main activity, and the action depends on the kind
 * fixed at construction. Kind 0 opens the new-graph dialog on choice 0. Kind 1 on choice 0 empties
 * the current graph and then asks the system for a file of any type. Every other kind reacts only
 * to choice 1, by starting another screen. Unmatched choices do nothing. The edge dialog also uses
 * the activity field of this listener to refresh the main screen after an edge is saved.
 */
package app.shortestpath.ui;

import android.content.Intent;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.act_shortest_path_main.Activity_shortestpath_main;

import util.DialogUtils;

public final class ActivityActionListener implements dialogs.SelectionListener {

    public final int kind;
    public final Activity_shortestpath_main activity;

    public ActivityActionListener(Activity_shortestpath_main activity_shortestpath_main, int kind) {
        this.kind = kind;
        this.activity = activity_shortestpath_main;
    }

    @Override // dialogs.SelectionListener
    public void onSelected(int choice) {
        switch (this.kind) {
            case 0:
                if (choice == 0) {
                    this.activity.showNewGraphDialog();
                    break;
                }
                break;
            case 1:
                if (choice == 0) {
                    Activity_shortestpath_main activity_shortestpath_main = this.activity;
                    Graph graph = activity_shortestpath_main.graph;
                    // The graph is emptied before the picker opens, so it stays empty even if the
                    // user cancels the picker. Resetting nextId makes the next added node get id
                    // n0.
                    graph.nodes.clear();
                    graph.adjacency.clear();
                    graph.nextId = 0;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    // The picked file comes back to the activity tagged with request code 1000.
                    activity_shortestpath_main.startActivityForResult(intent, 1000);
                    break;
                }
                break;
            default:
                if (choice == 1) {
                    Activity_shortestpath_main mainActivity = this.activity;
                    try {
                        // The target class is looked up by name at runtime. Any exception from the
                        // lookup or the start is printed, and the listener then returns normally.
                        mainActivity.startActivity(new Intent(mainActivity.activity, Class.forName(b0_2.t(b0_2.A()[DialogUtils.parseCode(b0_2.t("2835oABs8Yi526YLrV").substring(5))]))));
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
        }
    }
}
