/*
 * A named graph vertex with a free-text description, passed as a Parcel or inside a serialized
 * graph. Its toString shows name and description, as in "A (Station A)".
 */
package com.norritec.act_shortest_path_main;

import parcel.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Node implements Parcelable, Serializable
{
    // Define the Creator to generate instances of the Parcelable class
    public static final Creator<Node> CREATOR = new ParcelCreatorFactory(25);
    public String name;
    public String description;

    public Node(String name, String description)
    {
        this.name = name;
        this.description = description;
    }

    // Parcelable writeToParcel method
    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        // Written as name, then description; CREATOR's reader must read them back in that order.
        dest.writeString(name);
        dest.writeString(description);
    }

    // Parcelable describeContents method
    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final String toString()
    {
        return name + " (" + description + ")";
    }

    public Node()
    {
    }
}
