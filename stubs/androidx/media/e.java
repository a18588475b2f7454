package androidx.media;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.b_2;
import android.support.v4.os.ResultReceiver;

/** Stand-in for media-compat's disconnect and unregister-callbacks task: records it on the service. */
public final class e implements Runnable {
    private final b_2 service;
    private final String request;
    private final Object[] args;

    public e(b_2 service, b_2 callback, int kind) {
        this.service = service;
        this.request = kind == 0 ? "disconnect" : "unregisterCallbackMessenger";
        this.args = new Object[]{kind};
    }

    @Override
    public void run() {
        ((MediaBrowserServiceCompat) service.c).onRequest(request, args);
    }
}
