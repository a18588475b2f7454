package moreapp;

/** One app in the more-apps list. */
public final class MoreAppItem {
    public final String title;
    public final String desc;
    public final int icon;

    public MoreAppItem(String title, String desc, int icon) {
        this.title = title;
        this.desc = desc;
        this.icon = icon;
    }
}
