package androidx.media;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.handler.MessageHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for media-compat's MediaBrowserServiceCompat: mHandler is the handler that receives client
 * messages, and each request that a client message starts is recorded in requests, in order.
 */
public class MediaBrowserServiceCompat extends Service {
    public final MessageHandler mHandler = new MessageHandler(this);
    public final List<String> requests = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Records one request: its name and what it was asked with. */
    public void onRequest(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name);
        for (Object a : args) sb.append(' ').append(a);
        requests.add(sb.toString());
    }
}
