package app.shortestpath.ui;

import com.norritec.act_shortest_path_main.Edge;
import com.norritec.act_shortest_path_main.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * Weighted graph of locations. nodes maps a key to its Node, adjacency maps a key to the edges
 * leaving it. An undirected edge is stored once; copy() adds the reverse edges for the finder.
 */
public class Graph implements Serializable {
    public HashMap<String, Node> nodes = new HashMap<>();
    public HashMap<String, List<Edge>> adjacency = new HashMap<>();
    public int nextId;
    public boolean directed;

    public Graph(int directed) {
        this.directed = directed != 0;
    }

    public Node addNode(String name) {
        Node node = new Node(name, name);
        nodes.put(name, node);
        adjacency.putIfAbsent(name, new ArrayList<>());
        return node;
    }

    public Node getNode(String key) {
        return nodes.get(key);
    }

    public void addEdge(String from, String to, double weight) {
        adjacency.computeIfAbsent(from, k -> new ArrayList<>()).add(new Edge(from, to, weight));
    }

    public void removeEdge(Edge edge) {
        for (List<Edge> list : adjacency.values()) {
            list.remove(edge);
        }
    }

    /** The edge shown at this row of the edge list, in adjacency order; null past the end. */
    public Edge getEdge(int position) {
        int index = 0;
        for (String key : adjacency.keySet()) {
            for (Edge edge : adjacency.get(key)) {
                if (index++ == position) {
                    return edge;
                }
            }
        }
        return null;
    }

    /** Whether an edge from-to, other than the one at position, exists; either way when undirected. */
    public boolean hasEdge(int position, String from, String to) {
        Edge self = getEdge(position);
        for (List<Edge> list : adjacency.values()) {
            for (Edge edge : list) {
                if (edge == self) {
                    continue;
                }
                if ((edge.from.equals(from) && edge.target.equals(to))
                        || (!directed && edge.from.equals(to) && edge.target.equals(from))) {
                    return true;
                }
            }
        }
        return false;
    }

    public String describeNode(String key) {
        Node node = nodes.get(key);
        return node != null ? node.description : "Node with name " + key + " does not exist.";
    }

    /** The id that a .gv file gives the node: its description. */
    public String getNodeId(String key) {
        return nodes.get(key).description;
    }

    /** A deep copy; when undirected, each edge is also added in reverse so paths run both ways. */
    public Graph copy() {
        Graph g = new Graph(directed ? 1 : 0);
        g.nextId = nextId;
        for (Map.Entry<String, Node> e : nodes.entrySet()) {
            g.nodes.put(e.getKey(), new Node(e.getValue().name, e.getValue().description));
            g.adjacency.putIfAbsent(e.getKey(), new ArrayList<>());
        }
        for (List<Edge> list : adjacency.values()) {
            for (Edge edge : list) {
                g.addEdge(edge.from, edge.target, edge.weight);
                if (!directed) {
                    g.addEdge(edge.target, edge.from, edge.weight);
                }
            }
        }
        return g;
    }

    /** Keys on the cheapest path from one key to another, by Dijkstra; empty when unreachable. */
    public List<String> findPath(String from, String to) {
        HashMap<String, Double> dist = new HashMap<>();
        HashMap<String, String> previous = new HashMap<>();
        HashSet<String> visited = new HashSet<>();
        PriorityQueue<NamedWeight> queue = new PriorityQueue<>((a, b) -> Double.compare(a.weight, b.weight));
        dist.put(from, 0.0);
        queue.add(new NamedWeight(from, 0.0));
        while (!queue.isEmpty()) {
            NamedWeight current = queue.poll();
            if (!visited.add(current.name)) {
                continue;
            }
            for (Edge edge : adjacency.getOrDefault(current.name, new ArrayList<>())) {
                double d = current.weight + edge.weight;
                if (d < dist.getOrDefault(edge.target, Double.MAX_VALUE)) {
                    dist.put(edge.target, d);
                    previous.put(edge.target, current.name);
                    queue.add(new NamedWeight(edge.target, d));
                }
            }
        }
        List<String> path = new ArrayList<>();
        if (!dist.containsKey(to)) {
            return path;
        }
        for (String key = to; key != null; key = previous.get(key)) {
            path.add(key);
        }
        Collections.reverse(path);
        return path;
    }
}
