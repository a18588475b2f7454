/*
 * Main screen of a shortest-path editor. It builds a four-node sample graph, shows its nodes and
 * edges in two lists, and routes button taps through onClick to dialogs, a file picker, an export
 * prompt or the graph screen. Dialog results come back through callback objects that receive this
 * activity and an integer code, so they can act on its public fields such as graph and the
 * adapters. Opening a file is split across calls: onActivityResult stores the picked URI and sets
 * pickState to 1, and the next onResume consumes it and copies the file into the app's share
 * directory with CopyFileTask.
 */
package com.norritec.act_shortest_path_main;

import callback.DialogCallback;

import app.handler.MessageHandler;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.shortestpath.ui.ActivityActionListener;
import app.shortestpath.ui.EdgeDialogFragment;
import app.shortestpath.ui.Graph;
import app.shortestpath.ui.GraphListAdapter;
import app.shortestpath.ui.ItemClickListener;
import app.shortestpath.ui.ItemLongClickListener;
import app.shortestpath.ui.NewGraphDialogFragment;
import app.shortestpath.ui.NodeDialogCallback;
import app.tortetro.CopyFileTask;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.Activity_faq.Activity_faq_ex;
import com.norritec.fm.fileManager_activity;
import com.norritec.shortest_path.MyLangCompat;
import com.norritec.shortest_path.Myapp;
import com.norritec.shortest_path.R;

import dialog.AlertDialogBuilder;

import util.DialogUtils;

import dialogs.LocationDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Activity_shortestpath_main extends MyLangCompat implements View.OnClickListener
{
    public final Activity_shortestpath_main activity = this;
    public ListView nodeListView, edgeListView;
    public GraphListAdapter nodeAdapter, edgeAdapter;
    public ImageView addNodeView, addEdgeView;
    public ImageButton fileButton, findButton, newGraphButton, openGraphButton, exportButton;
    public LinearLayout debugLayout;
    public TextView debugText;
    public Graph graph;
    public ProgressBar progressBar;
    public Myapp app;
    public MessageHandler messageHandler = null;
    /**
     * pickedPath holds the picker's URI string between onActivityResult and onResume; outputPath
     * is the destination built in onResume.
     */
    public String pickedPath, outputPath;
    /**
     * 0 means no file is waiting. onActivityResult sets it to 1 after a pick, and onResume resets
     * it to 0 before copying, so the copy runs once per pick.
     */
    public int pickState;

    /**
     * ~~~ Environment Setup ~~~
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortestpath_main);
        // Orientation is locked to portrait unless b0_2.getScreenInches reports at least 7.0.
        if (!(b0_2.getScreenInches(this) >= 7.0))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.setTitle(getString(R.string.app_name));
        app = (Myapp) getApplication();

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);
        nodeListView = (ListView) findViewById(R.id.lv_node);
        edgeListView = (ListView) findViewById(R.id.lv_edge);
        addNodeView = (ImageView) findViewById(R.id.iv_add_node);
        addNodeView.setOnClickListener(this);
        addEdgeView = (ImageView) findViewById(R.id.iv_add_edge);
        addEdgeView.setOnClickListener(this);
        fileButton = (ImageButton) findViewById(R.id.ibtn_fm);
        fileButton.setOnClickListener(this);
        debugText = (TextView) findViewById(R.id.tv_debug);
        debugLayout = (LinearLayout) findViewById(R.id.ll_debug);
        // The file manager button and the debug panel start hidden. showGraphText writes into
        // debugText, so its output stays invisible until debugLayout is shown.
        fileButton.setVisibility(View.GONE);
        debugLayout.setVisibility(View.GONE);
        findButton = (ImageButton) findViewById(R.id.ibtn_find);
        findButton.setOnClickListener(this);
        newGraphButton = (ImageButton) findViewById(R.id.ibtn_new_graph);
        newGraphButton.setOnClickListener(this);
        openGraphButton = (ImageButton) findViewById(R.id.ibtn_open_graph);
        openGraphButton.setOnClickListener(this);
        exportButton = (ImageButton) findViewById(R.id.ibtn_export);
        exportButton.setOnClickListener(this);

        // sample graph shown on first start
        Graph newGraph = new Graph(0);
        // Each node's key is read from the description field of the node that addNode returns.
        // Only after that is description overwritten with the station label.
        String keyA = newGraph.addNode("A").description;
        newGraph.getNode(keyA).description = "Station A";
        String keyB = newGraph.addNode("B").description;
        newGraph.getNode(keyB).description = "Station B";
        String keyC = newGraph.addNode("C").description;
        newGraph.getNode(keyC).description = "Station C";
        String keyD = newGraph.addNode("D").description;
        newGraph.getNode(keyD).description = "Station D";
        // Five weighted edges. The cheapest A-to-D route is A-B-D at 5 + 2 = 7, against 9 for
        // A-B-C-D and 11 for A-C-D.
        newGraph.addEdge(keyA, keyB, 5.0);
        newGraph.addEdge(keyA, keyC, 10.0);
        newGraph.addEdge(keyB, keyC, 3.0);
        newGraph.addEdge(keyC, keyD, 1.0);
        newGraph.addEdge(keyB, keyD, 2.0);
        newGraph.getNode(keyA);
        newGraph.getNode(keyD);
        this.graph = newGraph;

        // The node adapter is built with mode 1 and given the node map; the edge adapter uses mode
        // 0 and the whole graph. Both hold references to this sample graph's objects, so assigning
        // a new graph to this.graph alone leaves them pointing at the old data.
        nodeAdapter = new GraphListAdapter(1);
        nodeAdapter.inflater = LayoutInflater.from(this.activity);
        nodeAdapter.data = graph.nodes;
        nodeListView.setAdapter(nodeAdapter);
        edgeAdapter = new GraphListAdapter(0);
        edgeAdapter.inflater = LayoutInflater.from(this.activity);
        edgeAdapter.data = graph;
        edgeListView.setAdapter(edgeAdapter);
        nodeListView.setOnItemClickListener(new ItemClickListener(this, 0)); // setup node click listener
        edgeListView.setOnItemClickListener(new ItemClickListener(this, 1)); // setup edge click listener
        // Long-click codes run the other way round from the click codes: edges get 0 and nodes get
        // 1.
        edgeListView.setOnItemLongClickListener(new ItemLongClickListener(this, 0)); // setup edge long click listener
        nodeListView.setOnItemLongClickListener(new ItemLongClickListener(this, 1)); // setup node long click listener

        messageHandler = new MessageHandler(this);
        pickState = 0;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_shortest_path, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Only the FAQ item is handled here; every other item falls through to the superclass.
        if (id == R.id.menu_faq)
        {
            Intent intent = new Intent(activity, Activity_faq_ex.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // When returning from the picker, this runs after onActivityResult, so a pick recorded
        // there is handled here once.
        if (pickState == 1)
        {
            pickState = 0;
            // A missing or empty picked path skips the copy.
            if (pickedPath == null || pickedPath.length() == 0) return;
            Uri uri = Uri.parse(pickedPath);
            String fileNameToSave = b0_2.getDisplayName(activity, uri);
            // Strips any leading folder using either separator. For "dir/sub\g.txt" the indexes
            // are 3 and 7, so the name becomes "g.txt", and the check below turns it into
            // "g.txt.gv". With no separator both indexes are -1, and the whole name is kept.
            fileNameToSave = fileNameToSave.substring(
                    Math.max(fileNameToSave.lastIndexOf('/'), fileNameToSave.lastIndexOf('\\')) + 1);
            if (!fileNameToSave.endsWith(".gv"))
                fileNameToSave += ".gv";


            // The destination is the share directory plus the cleaned name; outputPath keeps it
            // after the task starts.
            outputPath = app.getShareDirPath() + "/" + fileNameToSave;

            new CopyFileTask(activity, progressBar, messageHandler, uri, outputPath).execute("");
        }

    }

    /**
     * ~~~ Interface Methods ~~~
     */
    @Override
    public void onClick(View view)
    {
        // These are independent ifs, not else-ifs, and each view matches at most one of them.
        if (view == addNodeView)
        {
            Log.d("tortetro", "onAddNode_click: ");
            // Add mode passes position -1 and an empty name and description, so the dialog opens
            // blank.
            showLocationDialog(true, -1, "", "");
        }
        if (view == addEdgeView)
        {
            Log.d("tortetro", "onAddEdge_click: ");
            showEdgeDialog(true, -1, null);
        }
        if (view == fileButton)
        {
            // Opens the file manager on the share directory with a wildcard filter. This button is
            // hidden in onCreate.
            Intent intent = new Intent(activity, fileManager_activity.class);
            Bundle b = new Bundle();
            b.putInt("TYPE", 0);
            b.putString("FILTER", "*.*");
            b.putInt("APP_ICON_ID", R.drawable.share_icon);
            b.putString("APP_NAME", activity.getString(R.string.app_name));
            b.putString("SDCARD_FOLDER", "My_Bowling_FREE");
            b.putString("DEF_FILE_OR_PATH", ((Myapp) getApplication()).getShareDirPath());
            b.putInt("FLAG", 1);
            intent.putExtras(b);
            activity.startActivity(intent);
        }
        if (view == findButton)
        {
            // Without app.unlocked, a graph of up to five nodes opens directly. A sixth node
            // brings up the message with OK and PRO buttons instead, answered through listener
            // code 2. The four-node sample graph passes this check.
            if (app.unlocked == false)
            {
                if (graph.nodes.size() > 5)
                {
                    AlertDialogBuilder alert = new AlertDialogBuilder();
                    String msg = "";
                    msg = b0_2.t(activity.getString(R.string.MSG_31489)
                            + "716AKrX");
                    alert.setup(activity, this, activity.getString(R.string.MESSAGE), msg, activity.getString(R.string.OK), activity.getString(R.string.PRO));
                    alert.create();
                    alert.listener = new ActivityActionListener(this, 2);
                } else
                {
                    openGraphScreen();
                }
            } else
            {
                openGraphScreen();
            }
        }
        if (view == newGraphButton)
        {
            // An empty graph opens the new-graph dialog at once. Otherwise the user first confirms
            // discarding the current graph, and the answer goes to listener code 0.
            if (graph.nodes.size() == 0)
            {
                showNewGraphDialog();
            } else
            {
                String msg = activity.getString(R.string.ask_discard_graph);
                AlertDialogBuilder alert = new AlertDialogBuilder();
                alert.setup(activity, this, activity.getString(R.string.new_graph), msg, activity.getString(R.string.yes), activity.getString(R.string.no));
                alert.create();
                alert.listener = new ActivityActionListener(this, 0);
            }
        }
        if (view == openGraphButton)
        {
            // With no nodes, the graph is reset in place, including nextId back to 0, before the
            // system picker opens for any MIME type. Request code 1000 is matched in
            // onActivityResult. A non-empty graph first asks for confirmation through listener
            // code 1.
            if (graph.nodes.size() == 0)
            {
                graph.nodes.clear();
                graph.adjacency.clear();
                graph.nextId = 0;
                Intent pickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickerIntent.setType("*/*");
                this.startActivityForResult(pickerIntent, 1000);
            } else
            {
                String msg = activity.getString(R.string.ask_discard_graph);
                AlertDialogBuilder alert = new AlertDialogBuilder();
                alert.setup(activity, this, activity.getString(R.string.open_file), msg, activity.getString(R.string.yes), activity.getString(R.string.no));
                alert.create();
                alert.listener = new ActivityActionListener(this, 1);
            }
        }
        if (view == exportButton)
        {
            // Export reuses the text-input location dialog, prefilled with the file name graph.gv
            // and answered by DialogCallback code 16.
            Bundle b = new Bundle();

            b.putString("KEY_TITLE", activity.getString(R.string.export));
            b.putString("KEY_MSG", "");
            b.putString("KEY_OK", activity.getString(R.string.OK));
            b.putString("KEY_CANCEL", activity.getString(R.string.CANCEL));
            b.putInt("KEY_ICON", R.drawable.share_icon);
            String gvExt = "graph.gv";
            b.putString("KEY_INPUT", gvExt);

            LocationDialogFragment dialog = new LocationDialogFragment();
            dialog.setArguments(b);
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(),
                    "MyDialogFragment");
            dialog.listener = new DialogCallback(this,16, dialog);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for the picker's request code with non-null data is recorded. The copy
        // itself waits for onResume.
        if (requestCode == 1000 && (data != null))
        {
            String path = data.getDataString();
            Log.v("tortetro", "path=" + path);

            pickedPath = path;
            pickState = 1;
        }
    }

    /**
     * ~~~ Business Logic ~~~
     */

    public final void openGraphScreen()
    {
        try
        {
            // The target screen class is resolved at run time. An index is parsed from part of a
            // b0_2.t result and used to pick a name from b0_2.A(). That name is passed through
            // b0_2.t again before Class.forName. Any failure in this chain, including an unknown
            // class, is caught and printed, and no screen opens.
            int idx = DialogUtils.parseCode(b0_2.t("5250iCEm0Bc261VPmS").substring(5));
            String strName = b0_2.A()[idx];
            Class clsScreen = Class.forName(b0_2.t(strName));
            Intent scrIntent = new Intent(activity, clsScreen);
            Bundle bundle = new Bundle();
            // The graph travels as a Serializable extra, so Graph and the Node and Edge objects it
            // holds must all be serializable.
            bundle.putSerializable("graph", this.graph);
            scrIntent.putExtras(bundle);
            startActivity(scrIntent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same dialog pattern as the others: arguments in a Bundle, not cancelable, and a
     * DialogCallback with code 13 set on the fragment after show.
     */
    public final void showNewGraphDialog()
    {
        Bundle b = new Bundle();
        b.putString("KEY_TITLE",activity.getString(R.string.new_graph));
        b.putString("KEY_MSG", "");
        b.putString("KEY_OK", activity.getString(R.string.OK));
        b.putString("KEY_CANCEL", activity.getString(R.string.CANCEL));
        b.putInt("KEY_ICON", R.drawable.share_icon);
        NewGraphDialogFragment dialog = new NewGraphDialogFragment();
        dialog.setArguments(b);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "MyDialogFragment");
        dialog.listener = new DialogCallback(this,13, dialog);
    }

    /**
     * Edit mode passes oldName and position to NodeDialogCallback; only oldDesc prefills the input
     * field.
     */
    public final void showLocationDialog(boolean isAdd,int position, String oldName, String oldDesc)
    {
        String title = "";
        if (isAdd)
            title = getString(R.string.add_location);
        else
            title = getString(R.string.edit_location);
        Bundle b = new Bundle();
        b.putString("KEY_TITLE", title);
        b.putString("KEY_MSG", "");
        b.putString("KEY_OK", getString(R.string.OK));
        b.putString("KEY_CANCEL", getString(R.string.CANCEL));
        b.putInt("KEY_ICON", R.drawable.share_icon);
        b.putString("KEY_INPUT", oldDesc);

        LocationDialogFragment dialog = new LocationDialogFragment();
        dialog.setArguments(b);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "MyDialogFragment");
        dialog.listener = new NodeDialogCallback(this, isAdd, dialog,oldName,position);
    }

    public final void showEdgeDialog(boolean isAdd,int position, Edge originalEdge)
    {
        String title = "";
        if (isAdd)
            title = getString(R.string.add_path);
        else
            title = getString(R.string.edit_path);

        // The node map becomes a parcelable list sent alongside the whole graph as a serializable.
        // The add path passes a null edge and position -1.
        ArrayList<Node> nodeList = DialogUtils.toList(graph.nodes);
        Bundle b = new Bundle();
        b.putString("KEY_TITLE", title);
        b.putString("KEY_MSG", "");
        b.putString("KEY_OK", getString(R.string.OK));
        b.putString("KEY_CANCEL", getString(R.string.CANCEL));
        b.putInt("KEY_ICON", R.drawable.share_icon);
        b.putParcelable("KEY_EDGE", originalEdge);
        b.putBoolean("KEY_ADD_MODE", isAdd);
        b.putInt("KEY_POS", position);
        b.putParcelableArrayList("KEY_NODE_LIST", nodeList);
        b.putSerializable("KEY_GRAPH", this.graph);


        EdgeDialogFragment dialog = new EdgeDialogFragment();
        dialog.setArguments(b);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "MyDialogFragment");
        dialog.listener = new ActivityActionListener(this,3);

    }

    /**
     * Builds a plain-text dump for the debug panel: every node as key, name and description, then
     * every edge grouped by source key. Because these are HashMaps, the listing order is not
     * fixed.
     */
    public final void showGraphText()
    {
        // Access graph data from the Graph class
        Graph graph = this.graph;
        // StringBuilder for efficient string composition
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Nodes\n");
        // Iterate through nodes
        HashMap<String, Node> nodesMap = graph.nodes;
        for (Map.Entry<String, Node> entry : nodesMap.entrySet())
        {
            String key = entry.getKey();
            Node node = entry.getValue();
            stringBuilder.append("Key:" + key + ", node[name:" + node.name + " desc:" + node.description + "]\n");
        }
        stringBuilder.append("Edges\n");

        // Access graph edges from the adjacency map
        HashMap<String, List<Edge>> adjacencyMap = graph.adjacency;
        for (String sourceNodeName : adjacencyMap.keySet())
        {
            List<Edge> edges = adjacencyMap.get(sourceNodeName);
            Node sourceNode = nodesMap.get(sourceNodeName);
            // Iterate through edges
            for (Edge edge : edges)
            {
                // Take a source named A, described as Station A, with a weight-5 edge to key B
                // described as Station B. A directed graph prints "A(Station A) -> B(Station B)
                // (Weight: 5.0)"; an undirected one uses " -- ". The decimal separator follows the
                // default locale.
                String arrow = graph.directed ? " -> " : " -- ";
                String edgeString = String.format(Locale.getDefault(), "%s(%s)%s%s(%s) (Weight: %.1f)\n",
                        sourceNode.name, sourceNode.description, arrow, edge.target, nodesMap.get(edge.target).description, edge.weight);
                stringBuilder.append(edgeString);
            }
        }
        // Set the final text to the TextView
        debugText.setText(stringBuilder.toString());

    }


}
