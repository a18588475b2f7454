package androidx.media;

import android.os.Bundle;
import android.support.v4.media.b_2;

/** Stand-in for media-compat's connect and register-callbacks task: records it on the service. */
public final class d_2 extends RecordedRequest {
    public d_2(b_2 service, b_2 callback, String pkg, int pid, int uid, Bundle rootHints, int kind) {
        super(service, kind == 0 ? "connect" : "registerCallbackMessenger", pkg, pid, uid, rootHints, kind);
    }
}
