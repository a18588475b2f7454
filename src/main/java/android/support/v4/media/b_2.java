package android.support.v4.media;

import dialogs.SelectionListener;

/**
 * One small wrapper for several callers, by kind: 5 holds the media service that MessageHandler
 * kind 7 serves, 6 holds a client's reply messenger, 11 is the finder's message-dialog listener,
 * which only lets the dialog close.
 */
public final class b_2 implements SelectionListener {
    public final int kind;
    public final Object c;

    public b_2(int kind, Object c) {
        this.kind = kind;
        this.c = c;
    }

    @Override
    public void onSelected(int choice) {
    }
}
