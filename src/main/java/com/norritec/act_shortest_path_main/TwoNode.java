package com.norritec.act_shortest_path_main;

/** The two ends of a path or of one step on it. */
public final class TwoNode {
    public final Node first;
    public final Node second;

    public TwoNode(Node first, Node second) {
        this.first = first;
        this.second = second;
    }
}
