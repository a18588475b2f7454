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
    }

    @Test
    public void suppressedExceptionIsAttached() {
        Exception cause = new Exception("cause");
        Exception extra = new Exception("extra");
        new SuppressHelper().createStrategy().addSuppressed(cause, extra);
        assertSame(extra, cause.getSuppressed()[0]);
        try {
            new SuppressHelper().addSuppressed(cause, null);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void mediaConnectChecksThePackageOfTheCaller() {
        MediaBrowserServiceCompat svc = Robolectric.setupService(MediaBrowserServiceCompat.class);
        MessageHandler handler = svc.d;
        Message msg = Message.obtain();
        msg.what = 1;
        Bundle data = new Bundle();
        data.putString("data_package_name", "not.the.caller");
        msg.setData(data);
        handler.sendMessage(msg);
        data.putInt("data_calling_uid", android.os.Process.myUid());
        try {
            handler.handleMessage(msg);
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("not.the.caller"));
        }
        data.putString("data_package_name", svc.getPackageName());
        handler.handleMessage(msg);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(svc.requests.get(0).startsWith("connect " + svc.getPackageName()));
    }
}
