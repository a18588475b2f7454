/*
 * Groups a list row's icon, title and subtitle views in one object.
 */
package app.handler;

import android.widget.ImageView;
import android.widget.TextView;

public final class RowViewHolder {

    public ImageView icon;

    public TextView title, subtitle;

}
