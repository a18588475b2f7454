/*
 * Shows a localized features page from the app assets in a WebView, with accept and decline
 * buttons below it. Accepting stores false under "disclaimer" in the "pref" preferences and
 * returns RESULT_OK. Declining, or leaving in any other way, finishes with the RESULT_CANCELED set
 * in onCreate.
 */
package com.norritec.act_disclarmer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import lang.LangItem;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.shortest_path.MyLangCompat;
import com.norritec.shortest_path.Myapp;
import com.norritec.shortest_path.R;

public class Activity_disclaimer extends MyLangCompat implements View.OnClickListener {
    public final Activity_disclaimer activity = this;
    public Myapp app;

    public Button accept, decline;

    @Override
    public void onClick(View v) {
        if (v == decline) {
            finish();
        }

        if (v == accept) {
            // commit writes synchronously, so the flag is saved before the caller handles the
            // result.
            activity.getSharedPreferences("pref", 0).edit().putBoolean("disclaimer", false).commit();
            setResult(RESULT_OK, new Intent());
            finish();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
        // Screens under 7 inches are locked to portrait.
        if (!(b0_2.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app=(Myapp) getApplication();

        decline = (Button) findViewById(R.id.btn_do_not_accept);
        accept = (Button) findViewById(R.id.btn_accept);

        decline.setOnClickListener(this);
        accept.setOnClickListener(this);

        // Default result, so Back and the decline button both report cancellation.
        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.Features));

        //show html file
        WebView wvweb = (WebView) findViewById(R.id.webView1);
        wvweb.getSettings().setJavaScriptEnabled(true);
        wvweb.getSettings().setBuiltInZoomControls(true);
        String path = "features/features_" + LangItem.getLangCode(activity, app) + ".htm";
        wvweb.loadUrl("file:///android_asset/" + path);
    }




}
