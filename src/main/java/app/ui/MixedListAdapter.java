/*
 * Backs a list view in one of two layouts chosen by the constant mode: a fixed three-row
 * preference list or a flat list of app items grouped into sections. The untyped list and
 * selection fields are set from outside and cast on each call, so a caller must store objects of
 * the type its mode expects, and set inflater, before the list asks for views. getCount sizes the
 * list; getItem and getView map a flat position to a section and an item through
 * MoreAppSection.locate. Rows are recycled through view holders kept in each row's tag, so getView
 * resets every widget state it uses.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import lang.LangItem;

import com.norritec.act_preference.Activity_preferences;
import com.norritec.act_preference.PreferenceData;
import com.norritec.shortest_path.R;

import moreapp.MoreAppItem;
import moreapp.MoreAppSection;
import moreapp.MoreAppViewHolder;
import moreapp.SectionPosition;

import java.util.ArrayList;

/**
 * Mode-driven list adapter.
 *
 * The "mode" flag selects the list shown:
 *   0 = preference list (list holds the Activity_preferences,
 *       selection holds the PreferenceData)
 *   any other value = sectioned more-apps list (list holds the sections,
 *       selection holds the located section/item position)
 */
public final class MixedListAdapter extends BaseAdapter {

    /**
     * Fixed at construction; each adapter method branches on it, with 0 taking the preference path
     * and every other value the sectioned path.
     */
    public final int mode;

    /**
     * Declared as Object so one field can carry the activity in mode 0 and the section list
     * otherwise; a wrong type fails with a ClassCastException when cast.
     */
    public Object list;

    public Object selection;

    /**
     * Never assigned here; getView calls it when no recycled row is passed, so it must be set
     * before the first layout pass.
     */
    public LayoutInflater inflater;

    public MixedListAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // Mode 0 always has three rows, language, theme and autosave interval, matching the titles
        // built in getView.
        switch (mode) {
            case 0 /*PrefListAdapter*/: {
                return 3;
            }

            // Section headers do not take rows of their own; the count is the sum of all items,
            // e.g. sections with 2 and 3 items give 5 rows, and an empty section list gives 0.
            default /*MoreAppMixedListAdapter*/: {
                ArrayList<MoreAppSection> list = (ArrayList) this.list;
                int total_app = 0;
                for (int section = 0; section < list.size(); section++) {
                    total_app += list.get(section).items.size();
                }
                return total_app;
            }
        }
    }

    @Override
    public Object getItem(int position) {
        switch (mode) {
            case 0 /*PrefListAdapter*/: {
                // The preference path has no row object, so callers get null here.
                return null;
            }

            default /*MoreAppMixedListAdapter*/: {
                selection = null;
                ArrayList<MoreAppSection> list = (ArrayList) this.list;
                // The located position picks the section from the section list and the item
                // from that section's items. This overwrites the shared selection field, which getView also
                // overwrites, so it only holds the last located position.
                selection = MoreAppSection.locate(position, list);
                return list.get(((SectionPosition) selection).section).items.get(((SectionPosition) selection).item);
            }
        }
    }

    @Override
    public long getItemId(int i) {
        // Both modes use the position itself as the row id.
        switch (mode) {
            case 0 /*PrefListAdapter*/: {
                return i;
            }

            default /*MoreAppMixedListAdapter*/: {
                return i;
            }
        }
    }

    @Override
    public View getView(int position, View view_in, ViewGroup viewGroup) {
        switch (mode) {
        // Needs list to be the Activity_preferences and selection to be a PreferenceData; getItem
        // in this mode leaves selection untouched.
        case 0 /*PrefListAdapter*/: {
            View v = view_in;
            PrefViewHolder holder;
            // A new row is inflated only when none is recycled; its widgets are looked up once and
            // cached in the tag.
            if (v == null) {
                v = inflater.inflate(R.layout.listadapter_pref, null);
                holder = new PrefViewHolder();
                holder.title = v.findViewById(R.id.tv_item);
                holder.data = v.findViewById(R.id.tv_data);
                holder.checkBox = v.findViewById(R.id.cb_enable);
                v.setTag(holder);
            } else {
                holder = (PrefViewHolder) v.getTag();
            }

            Activity_preferences activity = (Activity_preferences) this.list;
            PreferenceData pref = (PreferenceData) selection;

            String sz_lang = activity.getString(R.string.LANGUAGE);
            String sz_theme = activity.getString(R.string.theme);
            String sz_autosave = activity.getString(R.string.autosaveInterval);
            String[] item = new String[] {sz_lang, sz_theme, sz_autosave};

            String title = "";
            // The language names are rebuilt from LangItem on each call so they can be indexed by
            // the stored language index.
            ArrayList<LangItem> all_lang = LangItem.getLangItems(activity);
            ArrayList<String> lang_item = new ArrayList();
            for (int i = 0; i < all_lang.size(); i++) {
                lang_item.add(all_lang.get(i).name);
            }

            // Positions outside 0 to 2 keep an empty title.
            switch (position) {
                case 0:

                    title = item[0];
                    break;
                case 1:

                    title = item[1];
                    break;
                case 2:

                    title = item[2];
                    break;
                default:

                    break;
            }
            holder.title.setText(title);

            String data = "";
            switch (position) {
                case 0:
                    // The stored language index must lie within the name list or get throws
                    // IndexOutOfBoundsException.
                    data = lang_item.get(pref.langPref.langIdx);
                    break;
                case 1:
                    // -1 follows the system, 1 is light, 2 is dark
                    switch (pref.darkThemeIdx) {
                        case 2:
                            data = activity.getString(R.string.dark_theme);
                            break;
                        case 1:
                            data = activity.getString(R.string.light_theme);
                            break;
                        case -1:
                            data = activity.getString(R.string.system);
                            break;
                    }
                    break;
                case 2:
                    // Only 0, 600 and 300 have labels of their own; any other value, such as 60 or
                    // 120, shows the one-minute label.
                    if (pref.autoSaveInSec == 0) {
                        data = activity.getString(R.string.disabled);
                    } else if (pref.autoSaveInSec == 600) {
                        data = activity.getString(R.string.autosave_10_min);
                    } else if (pref.autoSaveInSec == 300) {
                        data = activity.getString(R.string.autosave_5_min);
                    } else {
                        data = activity.getString(R.string.autosave_1_min);
                    }
                    break;
            }
            holder.data.setText(data);

            // The check box is reset, hidden and retagged with this position on every call because
            // the row may be recycled from another position.
            holder.checkBox.setChecked(false);
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBox.setTag(position);
            // A fresh CheckBoxClickListener with option 3 and this adapter replaces any listener
            // left on a recycled row.
            holder.checkBox.setOnClickListener(new CheckBoxClickListener(3, this));

            return v;

            }
        // Needs list to be an ArrayList of MoreAppSection; each call overwrites selection with the
        // position it locates.
        default /*MoreAppMixedListAdapter*/: {
            View view = view_in;
            MoreAppViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.moreapp_list_moreapp, null);
                holder = new MoreAppViewHolder();
                holder.title = view.findViewById(R.id.moreapp_title);
                holder.desc = view.findViewById(R.id.moreapp_desc_tv);
                holder.imageView = view.findViewById(R.id.imageView1);
                holder.sectionLayout = view.findViewById(R.id.ll_section);
                holder.dataLayout = view.findViewById(R.id.ll_data);
                holder.sectionName = view.findViewById(R.id.tv_sectionname);
                view.setTag(holder);
            } else {
                holder = (MoreAppViewHolder) view.getTag();
            }

            selection = null;
            ArrayList<MoreAppSection> list = (ArrayList) this.list;
            selection = MoreAppSection.locate(position, list);
            MoreAppItem item = list.get(((SectionPosition) selection).section).items.get(((SectionPosition) selection).item);

            // A located item of 0 means the first item of its section, which also shows the section
            // header.
            if (((SectionPosition) selection).item == 0) {
                holder.sectionLayout.setVisibility(View.VISIBLE);
                holder.dataLayout.setVisibility(View.VISIBLE);
                holder.title.setText(item.title);
                holder.desc.setText(item.desc);
                holder.imageView.setImageResource(item.icon);
                holder.sectionName.setText(list.get(((SectionPosition) selection).section).title);
            } else {
                // The header must be hidden explicitly here because a recycled row may still show
                // the header of a section's first item.
                holder.sectionLayout.setVisibility(View.GONE);
                holder.dataLayout.setVisibility(View.VISIBLE);
                holder.title.setText(item.title);
                holder.desc.setText(item.desc);
                holder.imageView.setImageResource(item.icon);
            }

            return view;
        }
        }
    }
}
