package faq;

/** A FAQ question and the start of its page's path; the language code and .htm follow. */
public final class FaqItem {
    public final String title;
    public final String path;

    public FaqItem(String title, String path) {
        this.title = title;
        this.path = path;
    }
}
