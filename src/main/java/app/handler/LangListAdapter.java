/*
 * Draws both the in-app product list and the language list with one row layout, switching on kind.
 * items and inflater are public fields the caller has to set before the list is shown; getCount
 * throws NullPointerException on a null items. The row's icon acts as a mark, shown for a bought
 * product or the selected language.
 */
package app.handler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norritec.inapp.DemoData;
import com.norritec.shortest_path.R;

import java.util.ArrayList;

import lang.LangItem;

/**
 * Rows of an icon, title and subtitle. Kind 0 lists in-app products (DemoData), bought ones with
 * their thank-you text; kind 1 lists languages (LangItem), the selected one marked.
 */
public final class LangListAdapter extends BaseAdapter {
    public final int kind;
    public ArrayList items;
    public LayoutInflater inflater;

    public LangListAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RowViewHolder holder;
        // A recycled row brings its RowViewHolder in the tag, which saves the findViewById
        // lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_row, null);
            holder = new RowViewHolder();
            holder.icon = view.findViewById(R.id.iv_icon);
            holder.title = view.findViewById(R.id.tv_title);
            holder.subtitle = view.findViewById(R.id.tv_subtitle);
            view.setTag(holder);
        } else {
            holder = (RowViewHolder) view.getTag();
        }
        // Each branch sets every field, because a recycled row still holds the previous row's text
        // and mark. INVISIBLE keeps the icon's space, so unmarked rows keep the same layout.
        boolean marked;
        if (kind == 0) {
            DemoData data = (DemoData) items.get(position);
            holder.title.setText(data.title);
            // A product not yet bought gets an empty subtitle, which clears any thank-you text
            // left over in a reused row.
            holder.subtitle.setText(data.iapData.purchased ? data.iapData.thanksText : "");
            marked = data.iapData.purchased;
        } else {
            LangItem item = (LangItem) items.get(position);
            holder.title.setText(item.name);
            holder.subtitle.setText("");
            marked = item.selected;
        }
        holder.icon.setVisibility(marked ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
