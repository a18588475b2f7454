package androidx.media;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.b_2;
import android.support.v4.os.ResultReceiver;

/** Stand-in for media-compat's remove-subscription task: records it on the service. */
public final class g_2 implements Runnable {
    private final b_2 service;
    private final String request;
    private final Object[] args;

    public g_2(b_2 service, b_2 callback, String id, IBinder token, int unused) {
        this.service = service;
        this.request = "removeSubscription";
        this.args = new Object[]{id, token, unused};
    }

    @Override
    public void run() {
        ((MediaBrowserServiceCompat) service.c).onRequest(request, args);
    }
}
