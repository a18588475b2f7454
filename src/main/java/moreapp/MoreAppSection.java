package moreapp;

import java.util.ArrayList;

/** A titled group of more-apps items. */
public final class MoreAppSection {
    public final String title;
    public final ArrayList<MoreAppItem> items = new ArrayList<>();

    public MoreAppSection(String title) {
        this.title = title;
    }

    /** The section and item in it of a row that counts items across all sections. */
    public static SectionPosition locate(int position, ArrayList<MoreAppSection> sections) {
        SectionPosition at = new SectionPosition();
        int row = position;
        for (int s = 0; s < sections.size(); s++) {
            int size = sections.get(s).items.size();
            if (row < size) {
                at.section = s;
                at.item = row;
                return at;
            }
            row -= size;
        }
        throw new IndexOutOfBoundsException("row " + position);
    }
}
