package androidx.media;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.b_2;
import android.support.v4.os.ResultReceiver;

/** Stand-in for media-compat's add-subscription and send-custom-action task: records it on the service. */
public final class f_2 implements Runnable {
    private final b_2 service;
    private final String request;
    private final Object[] args;

    public f_2(b_2 service, b_2 callback, String id, IBinder token, Bundle options) {
        this.service = service;
        this.request = "addSubscription";
        this.args = new Object[]{id, token, options};
    }

    public f_2(b_2 service, b_2 callback, String action, Bundle extras, ResultReceiver receiver) {
        this.service = service;
        this.request = "sendCustomAction";
        this.args = new Object[]{action, extras, receiver};
    }

    @Override
    public void run() {
        ((MediaBrowserServiceCompat) service.c).onRequest(request, args);
    }
}
