package androidx.media;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.b_2;
import android.support.v4.os.ResultReceiver;

/** Stand-in for media-compat's get-media-item and search task: records it on the service. */
public final class h_2 implements Runnable {
    private final b_2 service;
    private final String request;
    private final Object[] args;

    public h_2(b_2 service, b_2 callback, String id, ResultReceiver receiver) {
        this.service = service;
        this.request = "getMediaItem";
        this.args = new Object[]{id, receiver};
    }

    public h_2(b_2 service, b_2 callback, String query, Bundle extras, ResultReceiver receiver) {
        this.service = service;
        this.request = "search";
        this.args = new Object[]{query, extras, receiver};
    }

    @Override
    public void run() {
        ((MediaBrowserServiceCompat) service.c).onRequest(request, args);
    }
}
