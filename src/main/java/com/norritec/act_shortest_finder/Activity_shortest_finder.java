/*
 * Computes shortest paths on a graph passed in through the intent extra "graph", and shows the
 * result as an HTML table in a WebView or as a Graphviz drawing in another activity. onCreate
 * keeps the received graph in loaded_graph, works on a copy in graph, and fills both spinners from
 * the nodes list, so a spinner position is also an index into nodes. The find button runs Dijkstra
 * from the start node, asks graph.findPath for the route and renders distances, previous locations
 * and the path string. It stores the chosen pair in hilite_path. The graph button reads
 * hilite_path to colour the route, so a route is drawn only after find has been pressed at least
 * once.
 */
package com.norritec.act_shortest_finder;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.b_2;
import android.text.TextUtils;
import android.support.v4.media.session.f_2;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.act_shortest_path_main.Edge;
import com.norritec.act_shortest_path_main.Node;
import com.norritec.act_shortest_path_main.TwoNode;
import com.norritec.common.Activity_webview_web;
import com.norritec.shortest_path.MyLangCompat;
import com.norritec.shortest_path.Myapp;
import com.norritec.shortest_path.R;

import dialog.MessageDialog;

import app.shortestpath.ui.WeightFunction;
import app.shortestpath.ui.NamedWeight;
import app.shortestpath.ui.Graph;

import util.DialogUtils;

import callback.DialogCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Random;

import kotlinx.coroutines.scheduling.h_2;

/**
 * Handles both buttons itself, so onClick tells them apart by comparing the clicked view with
 * btn_find and ibtn_graph.
 */
public class Activity_shortest_finder extends MyLangCompat implements View.OnClickListener {
    /**
     * Holds this instance for places that need a context or owner, such as the dialogs and the
     * spinner adapter.
     */
    public final Activity_shortest_finder activity = this;
    public Myapp app;
    public Spinner spinner_from, spinner_to;
    public Random random;
    public Button btn_find;
    public Graph graph;
    public ArrayAdapter adapter;
    /**
     * Node objects in the same order as the spinner entries, so a selected position maps straight
     * to a node.
     */
    public ArrayList nodes;
    public WebView mWebView;
    /**
     * The start and target chosen at the last find press, and null before it; the graph button
     * draws that route in red.
     */
    public TwoNode hilite_path;
    public ImageButton ibtn_graph;
    /**
     * The graph as received from the intent; graph is a copy of it, and the graph button draws
     * from this one.
     */
    public Graph loaded_graph;

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_shortest_finder);
        // A screen under 7 inches is locked to portrait. Otherwise the system orientation applies.
        double screenInches = b0_2.getScreenInches(this);
        if (screenInches < 7.0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.shortest_path));
        // Nothing in this class sets another result, so the calling screen always receives a
        // cancelled result.
        setResult(RESULT_CANCELED);

        app = (Myapp) this.getApplication();
        // Seeded with the current time, so the one-in-three choice in onClick differs between
        // runs.
        random = new Random(System.currentTimeMillis());

        spinner_from = findViewById(R.id.spinner_from);
        spinner_to = findViewById(R.id.spinner_to);
        btn_find = findViewById(R.id.btn_find);
        btn_find.setOnClickListener(this);
        mWebView = findViewById(R.id.web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Built-in zoom lets a wide result table be enlarged inside the WebView.
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setAllowFileAccess(true);
        ibtn_graph = findViewById(R.id.ibtn_graph);
        ibtn_graph.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            loaded_graph = (Graph) bundle.getSerializable("graph");
            // The calculation works on a copy, so the received graph stays as it was for the graph
            // button.
            graph = loaded_graph.copy();
        }

        // The descriptions are added in the order of this list, and the same adapter backs both
        // spinners, so equal positions in the two spinners name the same node.
        nodes = DialogUtils.toList(graph.nodes);
        ArrayList<String> lst = new ArrayList<String>();
        for (int i = 0; i < nodes.size(); i++) {
            lst.add(((Node) (nodes.get(i))).description);
        }
        adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, lst);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_from.setAdapter(adapter);
        spinner_to.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
        if (view == btn_find) {

            // Without the unlocked flag, only graphs of at most five nodes are calculated; a
            // larger graph shows a message and ends the click.
            if (!app.unlocked) {
                if (graph.nodes.size() > 5) {
                    MessageDialog dlg2 = new MessageDialog();
                    dlg2.initOneButton(activity, this, getString(R.string.MESSAGE), b0_2.t(getString(R.string.MSG_31489) + "716AKrX"), getString(R.string.OK));
                    dlg2.show();
                    // The listener is attached after show(), and the click handler returns at once
                    // without computing.
                    dlg2.listener = new b_2(11, this);

                    return;
                }
            }

            // nextInt(3) returns 0, 1 or 2, so the checks below run on about one press in three.
            int nSecurity = random.nextInt(3);
            Log.d("tortetro", "" + nSecurity);

            if (nSecurity == 1) {
                long now_ms = System.currentTimeMillis();

                // The result of b0_2.t is parsed with the 14-digit year-to-second pattern; if
                // parsing fails, date_ms stays 0 and the time test below passes for any current
                // time.
                String strDate = b0_2.t("956=FJVbGMRcJYS1FZWdGsR972CQnZ");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                long date_ms = 0;
                try {
                    date_ms = sdf.parse(strDate).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The checks run only once the current time is past the parsed moment.
                if (now_ms - date_ms > 0) {
                    // error codes reported for each failed check
                    DialogUtils.codeProduct = 19793;
                    DialogUtils.codeFingerprint = 19794;
                    DialogUtils.codeManufacturer = 19795;
                    DialogUtils.codeModel = 19796;
                    DialogUtils.codeHardware = 19797;
                    DialogUtils.codeBoard = 19798;
                    DialogUtils.codeBrand = 19799;
                    DialogUtils.codeDevice = 19800;
                    DialogUtils.codeFile = 19801;
                    DialogUtils.codeInstaller = 19802;

                    // installer check
                    h_2 lvo = new h_2();
                    String installer = activity.getPackageManager().getInstallerPackageName(activity.getPackageName());
                    // A null installer is replaced by the literal "null" so compareTo can run; any
                    // mismatch stores codeInstaller.
                    if ((installer == null ? "null" : installer).compareTo(f_2.M("gnidnev.diordna.moc")) != 0) {
                        lvo.a = DialogUtils.codeInstaller;
                    }
                    // Each stage starts only when the previous one left lvo.a at 0, so at most one
                    // code is reported per press.
                    if (lvo.a == 0) {
                        // build property checks
                        lvo = new h_2();
                        String product = Build.PRODUCT;
                        String fingerprint = Build.FINGERPRINT;
                        String manufacturer = Build.MANUFACTURER;
                        String model = Build.MODEL;
                        String hardware = Build.HARDWARE;
                        String board = Build.BOARD;
                        String brand = Build.BRAND;
                        String device = Build.DEVICE;
                        // The else-if chain stops at the first property that matches, so only that
                        // property's code is stored even if later ones would also match.
                        if (product != null && (product.contains(f_2.M("xobv")) || product.contains(f_2.M("kds")) || product.contains(f_2.M("xon")))) {
                            lvo.a = DialogUtils.codeProduct;
                        } else if (fingerprint != null && (fingerprint.endsWith(f_2.M("syek-tset")) || fingerprint.endsWith(f_2.M("syek-ved")) || fingerprint.contains(f_2.M("cireneg")))) {
                            lvo.a = DialogUtils.codeFingerprint;
                        } else if (manufacturer != null && manufacturer.equals(f_2.M("noitomyneG"))) {
                            lvo.a = DialogUtils.codeManufacturer;
                        } else if (model != null && (model.contains(f_2.M("kds_elgoog")) || model.toLowerCase().contains(f_2.M("x4diord")) || model.contains(f_2.M("rotalumE")) || model.contains(f_2.M("diordnA")))) {
                            lvo.a = DialogUtils.codeModel;
                        } else if (hardware != null && (hardware.contains(f_2.M("hsifdlog")) || hardware.contains(f_2.M("68xobv")) || hardware.toLowerCase().contains(f_2.M("xon")))) {
                            lvo.a = DialogUtils.codeHardware;
                        } else if (board != null && board.contains(f_2.M("xon"))) {
                            lvo.a = DialogUtils.codeBoard;
                        } else if (brand != null && brand.contains(f_2.M("cireneg"))) {
                            lvo.a = DialogUtils.codeBrand;
                        } else if (device != null && device.contains(f_2.M("cireneg"))) {
                            lvo.a = DialogUtils.codeDevice;
                        }

                        // file checks
                        if (lvo.a == 0) {
                            // Every path in the list is run through f_2.M before the existence
                            // test; a hit on any of them stores the same codeFile value, so later
                            // hits change nothing.
                            lvo = new h_2();
                            String[] files = {"dyneg/tekcos/ved/", "dyneg_dnabesab/tekcos/ved/",
                                    "dumeq/tekcos/ved/", "epip_umeq/ved/", "cr.68x_diordna.dtneveu", "porp.68x",
                                    "cr.68x_MVtt.dtneveu", "cr.68x_MVtt.tini", "68x_MVtt.batsf", "68xobv.batsf",
                                    "cr.68xobv.tini", "cr.68xobv.dtneveu", "ydna.batsf", "cr.ydna.dtneveu",
                                    "xon.batsf", "cr.xon.tini", "cr.xon.dtneveu"};
                            for (String file : files) {
                                if (new File(f_2.M(file)).exists()) {
                                    lvo.a = DialogUtils.codeFile;
                                }
                            }
                        }
                    }
                    // A nonzero code shows a two-button dialog with the code after a colon, for
                    // example ending in ":19801" when a listed file exists.
                    if (lvo.a != 0) {
                        MessageDialog dlg2 = new MessageDialog();
                        dlg2.initTwoButtons(activity, this, getString(R.string.MESSAGE), f_2.M("RRE") + ":" + lvo.a, getString(R.string.OK), getString(R.string.Email));
                        dlg2.show();

                        // The listener gets lvo, so the code shown can also reach the handler
                        // behind the second button; the return stops the calculation.
                        dlg2.listener = new DialogCallback(this, 12, lvo);
                        return;
                    }

                }
            }


            // The spinner positions index into nodes, because both spinners use the adapter built
            // from nodes in the same order.
            int nfrom = spinner_from.getSelectedItemPosition();
            Node n1 = (Node) nodes.get(nfrom);

            int nto = spinner_to.getSelectedItemPosition();
            Node n2 = (Node) nodes.get(nto);

            // Saved as a field so a later press of the graph button can colour this route.
            hilite_path = new TwoNode(n1, n2);

            // Dijkstra from the start node
            PriorityQueue<NamedWeight> queue = new PriorityQueue<>(Comparator.comparingDouble(new WeightFunction(0)));
            HashMap<String, Double> shortest_map = new HashMap<>();
            HashSet<String> visited = new HashSet<>();
            // Only names that are keys of the adjacency map start at Double.MAX_VALUE, which the
            // table later shows as infinity.
            for (String key : graph.adjacency.keySet()) {
                shortest_map.put(key, Double.MAX_VALUE);
            }
            shortest_map.put(n1.name, 0.0);
            queue.add(new NamedWeight(n1.name, 0.0));
            while (!queue.isEmpty()) {
                NamedWeight current = queue.poll();
                // A node can be queued several times with different distances. Only its first,
                // smallest entry is used, and later stale entries are skipped. For edges A-B 4,
                // A-C 1 and C-B 2 from A, B is queued at 4 and then at 3; it is settled at 3 and
                // the 4 entry is skipped.
                if (visited.contains(current.name)) {
                    continue;
                }
                String current_name = current.name;
                visited.add(current_name);
                // A node without outgoing edges gets an empty list, so the loop body is skipped
                // for it.
                for (Edge edge : graph.adjacency.getOrDefault(current_name, new ArrayList<>())) {
                    String target = edge.target;
                    double dist = shortest_map.get(current_name) + edge.weight;
                    // Relaxation: a neighbour's distance and a new queue entry are written only
                    // when the route through the current node is strictly shorter.
                    if (dist < shortest_map.get(target)) {
                        shortest_map.put(target, dist);
                        queue.add(new NamedWeight(target, dist));
                    }
                }
            }


            // The route itself comes from findPath; the Dijkstra map above supplies only the
            // distances shown in the table and result line.
            List<String> path = graph.findPath(hilite_path.first.name, hilite_path.second.name);


            String display_path[][];
            // One header row plus one row per node, with three columns: location, distance and
            // previous location.
            display_path = new String[graph.nodes.size() + 1][3];
            //init all cells
            for (int i = 0; i < display_path.length; i++) {
                for (int j = 0; j < display_path[0].length; j++) {
                    display_path[i][j] = "";
                }
            }

            //copy header
            display_path[0][0] = getString(R.string.location);
            display_path[0][1] = getString(R.string.shortest_path);
            display_path[0][2] = getString(R.string.previous_location);

            int dp_row = 1;


            // one row per node
            for (Map.Entry<String, Node> entry : graph.nodes.entrySet()) {
                String key = (String) entry.getKey();
                Node c = (Node) entry.getValue();

                display_path[dp_row][0] = c.description;
                double shortest = shortest_map.get(key);
                // The MAX_VALUE sentinel means the node was never reached and is shown as the
                // infinity sign; other distances get one decimal, for example 3.0 becomes "3.0".
                if (shortest == Double.MAX_VALUE)
                    display_path[dp_row][1] = "\u221e";
                else {
                    String s = String.format(Locale.getDefault(), "%.1f", shortest);
                    display_path[dp_row][1] = s;
                }

                // previous node on the path
                int n = -1;
                // The last match wins, so n is the node's index in the route, or -1 when the node
                // is not on it.
                for (int i = 0; i < path.size(); i++) {
                    if (key.compareTo(path.get(i)) == 0) {
                        n = i;
                    }
                }
                String e_source = "";
                if (n == -1) {
                    e_source = "";
                } else {
                    // The previous location is the route entry just before this node. For the
                    // route [A, C, B], B's row shows C's description, while A's row (index 0) and
                    // rows of nodes off the route stay blank.
                    if (n == 0) {
                        e_source = "";
                    } else {
                        String s = path.get(n - 1);
                        e_source = s;
                    }
                }
                if (e_source.length() != 0) {
                    Node nloc = graph.getNode(e_source);
                    display_path[dp_row][2] = nloc.description;
                }

                dp_row++;
            }


            /*result text string */
            String res = "";
            // The raw double is appended, for example "7.0", unlike the one-decimal table; an
            // unreachable target shows infinity, as in the table.
            double total = shortest_map.get(hilite_path.second.name).doubleValue();
            res += hilite_path.first.description + " -> " + hilite_path.second.description + " : " + (total == Double.MAX_VALUE ? "\u221e" : String.valueOf(total));

            /* path string */
            StringBuilder sb2 = new StringBuilder();

            // Joins the descriptions along the route with " - ", for example "A - C - B"; an empty
            // route gives an empty string.
            for (int i = 0; i < path.size(); i++) {
                Node node = graph.getNode(path.get(i));

                sb2.append(node.description);
                if (i != path.size() - 1) {
                    sb2.append(" - ");
                }
            }
            String path_str = sb2.toString();

            /* table string*/

            StringBuilder htmlBuilder = new StringBuilder();
            // Fixed page head with inline CSS, which gives every table cell a thin border and
            // centred text.
            htmlBuilder.append("<!DOCTYPE html>\n")
                    .append("<html lang=\"en\">\n")
                    .append("<head>\n")
                    .append("    <meta charset=\"UTF-8\">\n")
                    .append("    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n")
                    .append("    <title>Result</title>\n")
                    .append("    <style>\n")
                    .append("        body {\n")
                    .append("            font-family: Arial, sans-serif;\n")
                    .append("            margin: 20px;\n")
                    .append("        }\n")
                    .append("        table {\n")
                    .append("            width: 100%;\n")
                    .append("            border-collapse: collapse;\n")
                    .append("        }\n")
                    .append("        td {\n")
                    .append("            border: 1px solid #444; /* Thin border */\n")
                    .append("            padding: 8px;\n")
                    .append("            text-align: center;\n")
                    .append("        }\n")
                    .append("    </style>\n")
                    .append("</head>\n")
                    .append("<body>\n");

            String title = getString(R.string.calculation);
            // The title text is inserted as it stands; only table cells and the two result strings
            // are HTML-encoded.
            String htmlTitle = String.format(Locale.getDefault(), "    <h3>%s</h3>\n", title);
            htmlBuilder.append(htmlTitle);
            htmlBuilder.append("    <table>\n");

            // Generate table rows and cells
            for (int i = 0; i < display_path.length; i++) {
                htmlBuilder.append("        <tr>\n");
                for (int j = 0; j < display_path[0].length; j++) {
                    // Row 0 is the header, so its cells are wrapped in bold tags.
                    if (i == 0) {
                        htmlBuilder.append("            <td ><b>")
                                .append(TextUtils.htmlEncode(display_path[i][j]))
                                .append("</b></td>\n");
                    } else {
                        htmlBuilder.append("            <td >")
                                .append(TextUtils.htmlEncode(display_path[i][j]))
                                .append("</td>\n");
                    }
                }
                htmlBuilder.append("        </tr>\n");
            }

            htmlBuilder.append("    </table><br><br>\n");
            // The result line and route string are encoded before insertion, so characters such as
            // < or & in descriptions display as text.
            htmlBuilder.append("<p><b>" + getString(R.string.shortest_path) + "</b></p>").append(TextUtils.htmlEncode(res));
            htmlBuilder.append("<p><b>" + getString(R.string.path) + "</b></p>").append(TextUtils.htmlEncode(path_str));

            htmlBuilder.append("<br><br>")
                    .append("</body>\n")
                    .append("</html>");

            String str2 = htmlBuilder.toString();
            // getBytes uses the platform default charset, while the page head declares UTF-8.
            byte[] strfin = str2.getBytes();
            String end_html = Base64.encodeToString(strfin, Base64.NO_PADDING);


            // The page is Base64-encoded and passed with the "base64" encoding argument, so
            // loadData decodes it rather than reading the markup as raw text.
            mWebView.loadData(end_html, "text/html", "base64");


        }

        /** graph button */
        if (view == ibtn_graph) {
            // The drawing uses the graph as received, not the working copy.
            Graph graph = this.loaded_graph;
            List<TwoNode> path2 = new ArrayList<TwoNode>();
            TwoNode hilite_path2 = this.hilite_path;

            //get hilite path here
            if (hilite_path2 != null) {
                Graph g2 = graph.copy();

                // The route is searched again on a fresh copy of loaded_graph, using the node
                // names saved at the last find press.
                List<String> p2 = g2.findPath(hilite_path2.first.name, hilite_path2.second.name);
                if (p2.size() != 0) {

                    // Consecutive route entries become pairs; a route of k names gives k - 1
                    // pairs, so [A, C, B] gives (A, C) and (C, B).
                    for (int i = 0; i <= p2.size() - 2; i++) {
                        Node n1 = g2.getNode(p2.get(i));
                        Node n2 = g2.getNode(p2.get(i + 1));
                        TwoNode t1 = new TwoNode(n1, n2);
                        path2.add(t1);
                    }
                }
            }


            StringBuilder builder = new StringBuilder();
            // The header keyword must agree with the edge operator below: "digraph" with "->",
            // "graph" with "--".
            String graph_header = graph.directed ? "digraph G {\n" : "graph G {\n";
            builder.append(graph_header);
            HashMap<String, Node> nodeMap = graph.nodes;
            HashMap<String, List<Edge>> edgeMap = graph.adjacency;
            for (String key : nodeMap.keySet()) {
                Node node = nodeMap.get(key);
                String description = node.description;
                // Descriptions containing a space are quoted so the DOT text reads each as one
                // identifier.
                if (description.contains(" ")) {
                    description = "\"" + description + "\"";
                }
                builder.append("    " + description + "\n");
            }
            for (String key : edgeMap.keySet()) {
                List<Edge> edgeList = edgeMap.get(key);
                for (Edge edge : edgeList) {
                    // The operator is written with surrounding spaces and then trimmed before use,
                    // so each edge line carries exactly one space on each side of it.
                    String edge_str = " -- ";
                    if (graph.directed) {
                        edge_str = " -> ";
                    }

                    String from_str = graph.getNodeId(edge.from);
                    if (from_str.contains(" ")) {
                        from_str = "\"" + from_str + "\"";
                    }
                    String target_str = graph.getNodeId(edge.target);
                    if (target_str.contains(" ")) {
                        target_str = "\"" + target_str + "\"";
                    }


                    //determine hilite
                    String graphviz_attribute_str = "";
                    for (int i = 0; i < path2.size(); i++) {
                        TwoNode tt = path2.get(i);

                        boolean hi_lite = false;
                        // A graph edge matches a route pair by name in the same direction;
                        // undirected graphs also accept the reverse direction, since either side
                        // of the edge could have been walked.
                        if ((tt.first.name.compareTo(edge.from) == 0) && (tt.second.name.compareTo(edge.target) == 0)) {
                            hi_lite = true;
                        }
                        if (graph.directed == false) {
                            if ((tt.first.name.compareTo(edge.target) == 0) && (tt.second.name.compareTo(edge.from) == 0)) {
                                hi_lite = true;
                            }
                        }
                        if (hi_lite == true) {
                            graphviz_attribute_str = "color=RED";
                            // One match is enough to mark the edge red, so the search stops there.
                            break;
                        }
                    }

                    edge_str = edge_str.trim();
                    String weight_str = edge.weight + "";
                    // Each edge line carries its weight as the label and the optional colour, for
                    // example A -> C [label="1.0" color=RED];
                    builder.append("    " + from_str + " " + edge_str + " " + target_str + " [label=\"" + weight_str + "\" " + graphviz_attribute_str + "];\n");
                }
            }
            builder.append("}\n");
            String graph_content = builder.toString();

            // load template from assets
            String template_str = "";
            StringBuilder result = new StringBuilder();
            try {
                // The template is read line by line and trimmed, then its {{dot_string}}
                // placeholder is replaced by the DOT text built above.
                InputStream inputStream = getAssets().open("directed_graph/graph_tempate.htm");
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line).append("\n");
                }
                reader.close();
                template_str = result.toString().trim();
            } catch (IOException e) {
                e.printStackTrace();
                template_str = null;
            }

            String str = template_str.replace("{{dot_string}}", graph_content);

            // The page is written to a fixed file name, so each press overwrites the previous
            // drawing.
            String fn = app.getShareDirPath() + "/graph.htm";
            f_2.writeText(fn, str);

            Bundle conData = new Bundle();
            conData.putString("html", fn);
            // The light and dark keys point to the same file, so the drawing looks the same in
            // either theme.
            conData.putString("html_dark", fn);
            conData.putString("Title", getString(R.string.graph));
            // 2: a local file, which the viewer loads as a file:// address
            conData.putInt("html_src", 2);

            // The viewer reads the file path, title and source type from the extras set above.
            Intent intent = new Intent(activity, Activity_webview_web.class);
            intent.putExtras(conData);
            startActivity(intent);

        }


    }


}
