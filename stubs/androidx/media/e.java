package androidx.media;

import android.support.v4.media.b_2;

/** Stand-in for media-compat's disconnect and unregister-callbacks task: records it on the service. */
public final class e extends RecordedRequest {
    public e(b_2 service, b_2 callback, int kind) {
        super(service, kind == 0 ? "disconnect" : "unregisterCallbackMessenger", kind);
    }
}
