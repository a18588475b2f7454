package androidx.media;

import android.os.Bundle;
import android.support.v4.media.b_2;
import android.support.v4.os.ResultReceiver;

/** Stand-in for media-compat's get-media-item and search task: records it on the service. */
public final class h_2 extends RecordedRequest {
    public h_2(b_2 service, b_2 callback, String id, ResultReceiver receiver) {
        super(service, "getMediaItem", id, receiver);
    }

    public h_2(b_2 service, b_2 callback, String query, Bundle extras, ResultReceiver receiver) {
        super(service, "search", query, extras, receiver);
    }
}
