package app.ui;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * View holder of a preference list row.
 */
public final class PrefViewHolder {

    /**
     * Filled once when a row is inflated, then reused through the row's view tag.
     */
    public TextView title;

    public TextView data;

    public CheckBox checkBox;
}
