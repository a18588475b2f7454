package dialogs;

/** Told how an input dialog closed: 0 OK with input, 1 cancel. */
public interface DialogResultListener {
    void onDialogResult(int status);
}
