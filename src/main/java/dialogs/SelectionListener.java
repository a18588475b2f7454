package dialogs;

/** Told which button of a dialog was pressed: 0 positive, 1 negative, 2 neutral. */
public interface SelectionListener {
    void onSelected(int choice);
}
