package com.norritec.common;

import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.shortest_path.MyLangCompat;
import com.norritec.shortest_path.R;

import util.DialogUtils;

import java.io.IOException;
import java.io.InputStream;

public class Activity_webview extends MyLangCompat {
    public final Activity_webview self = this;

    /*intent parameter*/
    public String html = "";
    public String title = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        if (!(b0_2.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            html = bundle.getString("html");
            if (html == null) html = "";
            title = bundle.getString("title");
            if (title == null) title = "";
        }

        WebView webview = (WebView) findViewById(R.id.webView1);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);

        String locale = getResources().getConfiguration().locale.getLanguage(); /*get language from phone language*/
        Log.v("tortetro", "locale = " + locale);

        // The name is split at the last dot, so "help/about.html" gives "help/about" and the
        // extension "html", and the dark name becomes "help/about_dark.html". A name without a dot
        // keeps its full text and gets an empty extension, so "readme" becomes "readme_dark.".
        int last_index = html.lastIndexOf(".");
        String html_wo_ext = html;
        if (last_index != -1) /*. found*/ {
            html_wo_ext = html.substring(0, last_index);
        }
        String html_ext = "";/*extension*/
        last_index = html.lastIndexOf(".");
        if (last_index != -1) /*. found*/ {
            html_ext = html.substring(last_index + 1);
        }
        String html_path = "";
        last_index = html.lastIndexOf("/");
        if (last_index != -1) /*/ found*/ {
            html_path = html.substring(0, last_index);
        }
        String html_file_dark = html_wo_ext + "_dark" + "." + html_ext;

        boolean file_exist = false;
        AssetManager assetManager = self.getResources().getAssets();

        // Opening the stream serves as the existence test. A missing asset throws IOException and
        // leaves file_exist false. The stream is closed at once because only its presence matters.
        try {
            InputStream ims = assetManager.open(html_file_dark);
            if (ims != null) {
                file_exist = true;
                ims.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.d("tortetro", "Show_html: dark file exist = " + html_file_dark + " -> " + (file_exist ? "y" : "N"));

        if (DialogUtils.isDarkMode(this) == false) {
            webview.loadUrl("file:///android_asset/" + html);
        } else {
            // In dark mode the normal page is shown when no dark variant was found.
            if (file_exist) {
                webview.loadUrl("file:///android_asset/" + html_file_dark);
            } else {
                webview.loadUrl("file:///android_asset/" + html);
            }
        }

        this.setTitle(title);
    }
}
