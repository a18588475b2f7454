package moreapp;

/** A located list row: the section, and the item in it. */
public final class SectionPosition {
    public int item;
    public int section;
}
