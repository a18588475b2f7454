package androidx.media;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.b_2;
import android.support.v4.os.ResultReceiver;

/** Stand-in for media-compat's add-subscription and send-custom-action task: records it on the service. */
public final class f_2 extends RecordedRequest {
    public f_2(b_2 service, b_2 callback, String id, IBinder token, Bundle options) {
        super(service, "addSubscription", id, token, options);
    }

    public f_2(b_2 service, b_2 callback, String action, Bundle extras, ResultReceiver receiver) {
        super(service, "sendCustomAction", action, extras, receiver);
    }
}
