/*
 * Holds the text view of one edge row so a reused row skips the lookup.
 */
package app.shortestpath.ui;

import android.widget.TextView;

public final class EdgeViewHolder {
    public TextView nameView;
}
