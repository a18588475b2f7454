package androidx.media;

import android.support.v4.media.b_2;

/** Stand-in base of media-compat's service tasks: running one records its request on the service. */
abstract class RecordedRequest implements Runnable {
    private final b_2 service;
    private final String request;
    private final Object[] args;

    RecordedRequest(b_2 service, String request, Object... args) {
        this.service = service;
        this.request = request;
        this.args = args;
    }

    @Override
    public void run() {
        ((MediaBrowserServiceCompat) service.c).onRequest(request, args);
    }
}
