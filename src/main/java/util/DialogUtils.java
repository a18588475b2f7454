package util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;

import app.shortestpath.ui.Graph;

import com.norritec.act_shortest_path_main.Node;
import com.norritec.shortest_path.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens: message dialogs, the theme test, node lists, number reading and
 * the .gv reader.
 */
public final class DialogUtils {
    public static int codeProduct, codeFingerprint, codeManufacturer, codeModel, codeHardware,
            codeBoard, codeBrand, codeDevice, codeFile, codeInstaller;

    private static final Pattern EDGE = Pattern.compile(
            "^(\"[^\"]*\"|[^\\s\"]+)\\s*(--|->)\\s*(\"[^\"]*\"|[^\\s\"\\[;]+)\\s*(?:\\[(.*)\\])?\\s*;?$");
    private static final Pattern NODE = Pattern.compile("^(\"[^\"]*\"|[^\\s\"=\\[\\]{}]+)\\s*(?:\\[.*\\])?$");
    private static final Pattern LABEL = Pattern.compile("label\\s*=\\s*\"?([^\"\\s\\]]*)\"?");

    public static void showMessage(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(context.getString(R.string.OK), null).show();
    }

    /** Dark theme as stored in the preferences: 2 dark, 1 light, anything else follows the system. */
    public static boolean isDarkMode(Context context) {
        int theme = context.getSharedPreferences("pref", 0).getInt("dark_theme_idx", -1);
        if (theme == 2) return true;
        if (theme == 1) return false;
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Whether a node other than the one at list row position already has this description. */
    public static boolean isDuplicate(HashMap<String, Node> nodes, int position, String description) {
        int index = 0;
        for (Node node : nodes.values()) {
            if (index++ != position && node.description.equals(description)) {
                return true;
            }
        }
        return false;
    }

    /** The nodes in map order, the order the lists show them. */
    public static ArrayList<Node> toList(HashMap<String, Node> nodes) {
        return new ArrayList<>(nodes.values());
    }

    /** Reads the digits that the text holds as a number; -1 when it holds none. */
    public static int parseCode(String text) {
        String digits = text.replaceAll("[^0-9]", "");
        try {
            return digits.isEmpty() ? -1 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Reads a Graphviz graph or digraph of quoted or plain ids and labelled weighted edges. */
    public static Graph parseGraph(String content) {
        String text = content.trim();
        Matcher head = Pattern.compile("^(strict\\s+)?(di)?graph\\s*[^{]*\\{(.*)\\}$", Pattern.DOTALL).matcher(text);
        if (!head.matches()) {
            throw new IllegalArgumentException("not a graph");
        }
        Graph graph = new Graph(head.group(2) != null ? 1 : 0);
        Map<String, String> keys = new HashMap<>();
        for (String raw : head.group(3).split("[\\n;]")) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("//") || line.startsWith("#")) continue;
            Matcher m = EDGE.matcher(line);
            if (m.matches()) {
                if (m.group(2).equals("->") != graph.directed) {
                    throw new IllegalArgumentException("wrong edge kind: " + line);
                }
                double weight = 1.0;
                if (m.group(4) != null) {
                    Matcher label = LABEL.matcher(m.group(4));
                    if (label.find()) weight = Double.parseDouble(label.group(1));
                }
                graph.addEdge(key(graph, keys, m.group(1)), key(graph, keys, m.group(3)), weight);
            } else if (line.matches("^(\\w+\\s*=.*|(graph|node|edge)\\s*\\[.*\\])$")) {
                continue; // graph attribute, or the default attributes of the graph, its nodes or edges
            } else if ((m = NODE.matcher(line)).matches()) {
                key(graph, keys, m.group(1));
            } else {
                throw new IllegalArgumentException("bad line: " + line);
            }
        }
        return graph;
    }

    private static String key(Graph graph, Map<String, String> keys, String id) {
        String description = id.startsWith("\"") ? id.substring(1, id.length() - 1) : id;
        String key = keys.get(description);
        if (key == null) {
            key = String.format("n%d", graph.nextId++);
            keys.put(description, key);
            graph.nodes.put(key, new Node(key, description));
            graph.adjacency.putIfAbsent(key, new java.util.ArrayList<>());
        }
        return key;
    }
}
