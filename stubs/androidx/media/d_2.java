package androidx.media;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.b_2;
import android.support.v4.os.ResultReceiver;

/** Stand-in for media-compat's connect and register-callbacks task: records it on the service. */
public final class d_2 implements Runnable {
    private final b_2 service;
    private final String request;
    private final Object[] args;

    public d_2(b_2 service, b_2 callback, String pkg, int pid, int uid, Bundle rootHints, int kind) {
        this.service = service;
        this.request = kind == 0 ? "connect" : "registerCallbackMessenger";
        this.args = new Object[]{pkg, pid, uid, rootHints, kind};
    }

    @Override
    public void run() {
        ((MediaBrowserServiceCompat) service.c).onRequest(request, args);
    }
}
