package moreapp;

import androidx.recyclerview.widget.l_2;

import java.util.ArrayList;

/** A titled group of more-apps items. */
public final class MoreAppSection {
    public final String title;
    public final ArrayList<MoreAppItem> items = new ArrayList<>();

    public MoreAppSection(String title) {
        this.title = title;
    }

    /** The section (c) and item in it (b) of a row that counts items across all sections. */
    public static l_2 locate(int position, ArrayList<MoreAppSection> sections) {
        l_2 at = new l_2();
        int row = position;
        for (int s = 0; s < sections.size(); s++) {
            int size = sections.get(s).items.size();
            if (row < size) {
                at.c = s;
                at.b = row;
                return at;
            }
            row -= size;
        }
        throw new IndexOutOfBoundsException("row " + position);
    }
}
