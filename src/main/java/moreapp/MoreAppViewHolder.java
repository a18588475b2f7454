package moreapp;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of a more-apps row: its section header and its item. */
public final class MoreAppViewHolder {
    public TextView title, desc, sectionName;
    public ImageView imageView;
    public LinearLayout sectionLayout, dataLayout;
}
