package androidx.media;

import android.os.IBinder;
import android.support.v4.media.b_2;

/** Stand-in for media-compat's remove-subscription task: records it on the service. */
public final class g_2 extends RecordedRequest {
    public g_2(b_2 service, b_2 callback, String id, IBinder token, int unused) {
        super(service, "removeSubscription", id, token, unused);
    }
}
