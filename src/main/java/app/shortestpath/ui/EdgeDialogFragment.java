/*
 * Builds the dialog for adding or editing an edge from its arguments bundle. The dialog has two
 * spinners that list node descriptions for the edge's ends, plus a weight field and a message. In
 * edit mode it preselects the ends of the given edge and shows its weight. Cancel goes to
 * DialogClickListener kind 0. OK goes to ClickListener kind 0, which checks for a duplicate,
 * changes the graph held here, and refreshes the main screen through listener. listener is not
 * filled from the bundle; when it is null, changes are made without that refresh.
 */
package app.shortestpath.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.norritec.act_shortest_path_main.Edge;
import com.norritec.act_shortest_path_main.Node;
import com.norritec.shortest_path.R;

import java.util.ArrayList;

public class EdgeDialogFragment extends DialogFragment {
    /**
     * Spinner positions index this list directly, because the spinner adapter is filled in the
     * same order.
     */
    public ArrayList nodes;
    public ArrayAdapter adapter;
    public Spinner fromSpinner;
    public ActivityActionListener listener;
    public EditText valueInput;
    public String title = "";
    public String okText;
    public String cancelText;
    public String message;
    public String inputText;
    public TextView messageView;
    public Spinner toSpinner;
    public int icon = 0;
    public Edge edge;
    /**
     * Index of the edge being edited, passed to graph.hasEdge when checking for duplicates.
     */
    public int position;
    public Graph graph;
    /**
     * True adds a new edge; false replaces edge.
     */
    public boolean addMode;

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.title = bundle.getString("KEY_TITLE");
            this.okText = bundle.getString("KEY_OK");
            this.cancelText = bundle.getString("KEY_CANCEL");
            this.message = bundle.getString("KEY_MSG");
            this.icon = bundle.getInt("KEY_ICON");
            this.inputText = bundle.getString("KEY_INPUT");
            // Missing text keys become empty strings, so the views below never get null.
            if (this.inputText == null) {
                this.inputText = "";
            }
            if (this.message == null) {
                this.message = "";
            }
            this.edge = (Edge) bundle.getParcelable("KEY_EDGE");
            this.position = bundle.getInt("KEY_POS");
            this.addMode = bundle.getBoolean("KEY_ADD_MODE");
            // The loop below reads nodes, so the bundle must carry KEY_NODE_LIST.
            this.nodes = bundle.getParcelableArrayList("KEY_NODE_LIST");
            this.graph = (Graph) bundle.getSerializable("KEY_GRAPH");
        }
        Log.d("tortetro", "onCreateDialog: msg=" + this.message);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View viewInflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_add_edit_edge, null);
        this.valueInput = (EditText) viewInflate.findViewById(R.id.et_value);
        this.messageView = (TextView) viewInflate.findViewById(R.id.tv_msg);
        this.fromSpinner = (Spinner) viewInflate.findViewById(R.id.spinner_from);
        this.toSpinner = (Spinner) viewInflate.findViewById(R.id.spinner_to);
        // Descriptions are added in nodes order, so position i in either spinner stands for
        // nodes.get(i).
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.nodes.size(); i++) {
            arrayList.add(((Node) this.nodes.get(i)).description);
        }
        this.adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, arrayList);
        this.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.fromSpinner.setAdapter(this.adapter);
        // Both spinners share one adapter, so they offer the same entries in the same order.
        this.toSpinner.setAdapter(this.adapter);
        this.messageView.setText(this.message);
        this.valueInput.setText(this.inputText);
        // Ends are found by their description. getPosition returns -1 when there is no match, and
        // then the spinner keeps its first entry. If two nodes share a description, the first
        // match is used.
        if (!this.addMode && this.edge != null) {
            String strDescribeNode = this.graph.describeNode(this.edge.from);
            String strDescribeNode2 = this.graph.describeNode(this.edge.target);
            int position = this.adapter.getPosition(strDescribeNode);
            if (position >= 0) {
                this.fromSpinner.setSelection(position);
            }
            int position2 = this.adapter.getPosition(strDescribeNode2);
            if (position2 >= 0) {
                this.toSpinner.setSelection(position2);
            }
            // The edge's weight replaces any KEY_INPUT text; a weight of 2.5 shows as "2.5".
            this.valueInput.setText("" + this.edge.weight);
        }
        // Writes straight to the builder's parameter object rather than calling its setters.
        AlertController.AlertParams params = builder.P;
        if (this.icon != 0) {
            params.mIconId = this.icon;
        }
        // A null or empty title leaves the dialog without one.
        if (this.title != null && this.title.length() != 0) {
            params.mTitle = this.title;
        }
        // Back presses and touches outside do not close the dialog, so only its buttons end it.
        params.mCancelable = false;
        params.mPositiveButtonText = this.okText;
        params.mNegativeButtonText = this.cancelText;
        // Both buttons get this listener at first; onStart later replaces the positive one.
        params.mButtonListener = new DialogClickListener(0, this);
        params.mView = viewInflate;
        // Selecting the prefilled weight lets typing replace it outright.
        this.valueInput.selectAll();
        Dialog dialog = builder.create();
        // Asks for the keyboard to show when the window gets focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onStart() {
        super.onStart();
        AlertDialog alertDialog = (AlertDialog) getDialog();
        if (alertDialog != null) {
            // Puts ClickListener kind 0 on the positive button, replacing what was
            // there.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickListener(0, this));
        }
    }
}
