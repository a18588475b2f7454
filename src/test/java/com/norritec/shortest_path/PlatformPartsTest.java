/*
 * Robolectric tests of lower-level parts the app builds on: parcel round trips of its data
 * classes, attaching suppressed exceptions, the media service's client message handler, dialog
 * messages and cancel listeners, the telemetry client's binder interface, and how a lambda object
 * names its interface. The media tests run on the MediaBrowserServiceCompat stub, whose requests
 * list records, in order, each request a client message starts. A test sends messages through
 * send() and then compares that list. Handler messages wait on the main looper, so each send is
 * followed by idling that looper before results are read.
 */
package com.norritec.shortest_path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;

import androidx.media.MediaBrowserServiceCompat;

import app.handler.MessageHandler;
import app.suppress.SuppressHelper;

import com.norritec.act_lang.LangPrefData;
import com.norritec.act_preference.PreferenceData;
import com.norritec.act_shortest_path_main.Edge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformPartsTest {
    @Test
    public void parcelablesComeBackWhole() {
        PreferenceData pref = new PreferenceData();
        pref.localeIdx = 3;
        pref.darkThemeIdx = 2;
        pref.autoSaveInSec = 600;
        pref.langPref = new LangPrefData();
        pref.langPref.langIdx = 5;
        Parcel p = Parcel.obtain();
        pref.writeToParcel(p, 0);
        // Rewinds to the start so the creator reads what was written; without this, reading would
        // begin at the end of the data.
        p.setDataPosition(0);
        PreferenceData back = PreferenceData.CREATOR.createFromParcel(p);
        assertEquals(3, back.localeIdx);
        assertEquals(5, back.langPref.langIdx);
        assertEquals(2, back.darkThemeIdx);
        assertEquals(600, back.autoSaveInSec);

        Parcel q = Parcel.obtain();
        new Edge("a", "b", 2.5).writeToParcel(q, 0);
        q.setDataPosition(0);
        Edge e = Edge.CREATOR.createFromParcel(q);
        assertEquals("a", e.from);
        assertEquals("b", e.target);
        assertEquals(2.5, e.weight, 0.0);

        Parcel r = Parcel.obtain();
        // Three values share one parcel. Reading them back in the same order and finding 42 last
        // shows that each creator consumes exactly what its writer wrote.
        new com.norritec.act_shortest_path_main.Node("n1", "Station B").writeToParcel(r, 0);
        new com.norritec.data.SettingData().writeToParcel(r, 0);
        r.writeInt(42);
        r.setDataPosition(0);
        com.norritec.act_shortest_path_main.Node n = com.norritec.act_shortest_path_main.Node.CREATOR.createFromParcel(r);
        assertEquals("n1 (Station B)", n.toString());
        assertTrue(com.norritec.data.SettingData.CREATOR.createFromParcel(r) != null);
        assertEquals(42, r.readInt());
    }

    @Test
    public void suppressedExceptionIsAttached() {
        Exception cause = new Exception("cause");
        Exception extra = new Exception("extra");
        // createStrategy() returns the object that does the attaching. Called on the helper itself
        // with a null extra, the call must throw NullPointerException, the same as
        // Throwable.addSuppressed(null).
        new SuppressHelper().createStrategy().addSuppressed(cause, extra);
        assertSame(extra, cause.getSuppressed()[0]);
        try {
            new SuppressHelper().addSuppressed(cause, null);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void mediaClientMessagesStartTheirRequestsDropEmptyOnesAndLogUnknownCodes() {
        MediaBrowserServiceCompat svc = Robolectric.setupService(MediaBrowserServiceCompat.class);
        android.support.v4.os.ResultReceiver rr = new android.support.v4.os.ResultReceiver();
        // Each of these four lacks something: an empty id, query or action, or, in the fourth, no
        // result receiver. That is why requests is still empty afterwards.
        send(svc, 5, "data_media_item_id", "", rr);
        send(svc, 8, "data_search_query", "", rr);
        send(svc, 9, "data_custom_action", "", rr);
        send(svc, 5, "data_media_item_id", "song", null);
        assertTrue(svc.requests.isEmpty());
        // Codes 2, 3, 4, 5, 7, 8 and 9 each start one request, matching the names below in order;
        // code 6 is not sent.
        send(svc, 2, "x", "", null);
        send(svc, 3, "data_media_item_id", "album", null);
        send(svc, 4, "data_media_item_id", "album", null);
        send(svc, 5, "data_media_item_id", "song", rr);
        send(svc, 7, "x", "", null);
        send(svc, 8, "data_search_query", "jazz", rr);
        send(svc, 9, "data_custom_action", "like", rr);
        // Code 42 starts no request, but sending still stamps the uid. The handler logs Unhandled
        // message under the MBServiceCompat tag.
        assertEquals(android.os.Process.myUid(), send(svc, 42, "x", "", null));
        String[] names = {"disconnect", "addSubscription album", "removeSubscription album", "getMediaItem song",
                "unregisterCallbackMessenger", "search jazz", "sendCustomAction like"};
        assertEquals(names.length, svc.requests.size());
        for (int i = 0; i < names.length; i++) {
            // Only the start is compared, because onRequest appends every argument after the name.
            assertTrue(svc.requests.get(i), svc.requests.get(i).startsWith(names[i]));
        }
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("MBServiceCompat").get(0).msg.contains("Unhandled message"));
    }

    /** Sends one client message and lets it run; gives the uid that sending stamped on it. */
    private static int send(MediaBrowserServiceCompat svc, int what, String key, String value, android.os.Parcelable rr) {
        // Sending is what stamps data_calling_uid into the message data. So the uid is read right
        // after sendMessage, before idling lets the looper run the message and recycle it. It
        // reads -1 if nothing was stamped.
        Message msg = Message.obtain();
        msg.what = what;
        msg.getData().putString(key, value);
        msg.getData().putParcelable("data_result_receiver", rr);
        svc.mHandler.sendMessage(msg);
        int uid = msg.getData().getInt("data_calling_uid", -1);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return uid;
    }

    @Test
    public void dialogClickMessagesReachTheListenerOrDismiss() {
        android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(Robolectric.setupActivity(android.app.Activity.class)).create();
        dlg.show();
        MessageHandler handler = new MessageHandler();
        handler.target = new java.lang.ref.WeakReference<>(dlg);
        int[] seen = {0};
        // Records which button the listener was told of, or 99 if it was handed a dialog other
        // than dlg.
        android.content.DialogInterface.OnClickListener listener = (d, which) -> seen[0] = d == dlg ? which : 99;
        // A message whose what is a button constant and whose obj is a listener calls that
        // listener with the target dialog. A what of 1 with the dialog as obj dismisses the
        // dialog.
        Message.obtain(handler, android.content.DialogInterface.BUTTON_NEGATIVE, listener).sendToTarget();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(android.content.DialogInterface.BUTTON_NEGATIVE, seen[0]);
        Message.obtain(handler, 1, dlg).sendToTarget();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!dlg.isShowing());

        // the password and backup dialogs' listeners cancel only for the options not named
        android.app.Dialog kept = new android.app.Dialog(dlg.getContext());
        kept.show();
        // The same click on option 0 leaves the dialog showing with 14 and cancels it with 15.
        new app.ui.DialogCancelListener(14).onClick(kept, 0);
        assertTrue(kept.isShowing());
        new app.ui.DialogCancelListener(15).onClick(kept, 0);
        assertTrue(!kept.isShowing());
    }

    @Test
    public void telemetryClientGivesTheLocalInterfaceOrAProxy() {
        // Only a context, a looper and options are given; the three null arguments are not used by
        // the calls tested here.
        app.telemetry.TelemetryClient client = new app.telemetry.TelemetryClient(
                org.robolectric.RuntimeEnvironment.getApplication(), android.os.Looper.getMainLooper(),
                null, new options.TelemetryOptions("telemetry"), null, null);
        assertEquals(client.getServiceDescriptor(), "com.google.android.gms.common.internal.service.IClientTelemetryService");
        assertEquals("com.google.android.gms.common.telemetry.service.START", client.getStartServiceAction());
        assertTrue(client.getGetServiceRequestExtraArgs().isEmpty());
        assertSame(features.ApiFeatures.telemetryFeatures, client.getApiFeatures());
        // A null binder gives no interface. A plain remote binder is wrapped in a
        // TelemetryServiceProxy. A binder with a local interface attached for this descriptor
        // gives back that same object, since attachInterface makes queryLocalInterface return it.
        assertEquals(null, client.createServiceInterface(null));
        android.os.Binder remote = new android.os.Binder();
        client.connect(remote);
        assertSame(remote, ((app.telemetry.TelemetryServiceProxy) client.service).asBinder());
        android.os.Binder local = new android.os.Binder();
        app.telemetry.TelemetryServiceProxy own = new app.telemetry.TelemetryServiceProxy(local, client.getServiceDescriptor(), 0);
        local.attachInterface(own, client.getServiceDescriptor());
        assertSame(own, client.createServiceInterface(local));
    }

    /** A lambda object as compiled code makes one: it implements one generic function interface. */
    static final class Length extends app.lambda.LambdaBase implements java.util.function.Function<String, Integer> {
        Length() {
            super(1);
        }

        @Override
        public Integer apply(String s) {
            return s.length();
        }
    }

    @Test
    public void lambdaNamesItsFunctionInterface() {
        // toString gives the generic function interface the class implements, with its type
        // arguments written out in full.
        assertEquals("java.util.function.Function<java.lang.String, java.lang.Integer>", new Length().toString());
    }

    @Test
    public void mediaConnectChecksThePackageOfTheCaller() {
        MediaBrowserServiceCompat svc = Robolectric.setupService(MediaBrowserServiceCompat.class);
        MessageHandler handler = svc.mHandler;
        Message msg = Message.obtain();
        msg.what = 1;
        Bundle data = new Bundle();
        data.putString("data_package_name", "not.the.caller");
        msg.setData(data);
        handler.sendMessage(msg);
        // data is the bundle set on msg, so this put also reaches the message handled below.
        data.putInt("data_calling_uid", android.os.Process.myUid());
        try {
            // Called directly rather than through the queue, so the exception reaches the test
            // instead of the looper.
            handler.handleMessage(msg);
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("not.the.caller"));
        }
        // With the service's own package the check passes and the connect request is posted, so
        // the looper is idled before requests is read.
        data.putString("data_package_name", svc.getPackageName());
        handler.handleMessage(msg);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(svc.requests.get(0).startsWith("connect " + svc.getPackageName()));
    }
}
