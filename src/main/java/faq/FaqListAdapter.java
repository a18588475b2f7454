/*
 * Shows each FaqItem's title in a row, reading the items from the same list that the ArrayAdapter
 * counts.
 */
package faq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norritec.shortest_path.R;

import java.util.ArrayList;

/** Lists the FAQ questions by title. */
public final class FaqListAdapter extends ArrayAdapter<FaqItem> {
    public ArrayList<FaqItem> items;
    public LayoutInflater inflater;

    public FaqListAdapter(Context context, int layout, ArrayList<FaqItem> items) {
        super(context, layout, items);
        // Kept so getView can read the item at a row's position.
        this.items = items;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates only when the list hands back no old row to reuse.
        if (view == null) {
            view = inflater.inflate(R.layout.listadapter_faq, null);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(items.get(position).title);
        return view;
    }
}
