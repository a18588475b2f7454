/*
 * A weighted connection between two node keys, held in the graph's adjacency lists. It moves
 * between screens either as a Parcel, as in the edge dialog, or inside a serialized graph.
 */
package com.norritec.act_shortest_path_main;

import parcel.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Edge implements Parcelable, Serializable
{
    public String target;
    public double weight;

    // Parcelable implementation
    public static final Creator<Edge> CREATOR = new ParcelCreatorFactory(24);
    /**
     * from is declared after CREATOR but written first in writeToParcel. The order there is from,
     * target, weight, and CREATOR's reader has to read them in that order.
     */
    public String from;

    public Edge(String from, String target, double weight)
    {
        this.from = from; // Initialize the from variable
        this.target = target;
        this.weight = weight;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(from); // Write the from variable to Parcel
        dest.writeString(target);
        dest.writeDouble(weight);
    }

    @Override
    public final String toString()
    {
        return "Edge{" +
                "target='" + target + '\'' +
                ", weight=" + weight +
                '}';
    }

    public Edge()
    {
    }
}
