/*
 * Shows a page in a WebView from one of three sources chosen by the "html_src" extra: a bundled
 * asset, a full URL, or a local file path. onCreate reads the extras and falls back to the normal
 * document when no dark one is given. It then sets the title, enables JavaScript, zoom and file
 * access, and loads the dark or normal document depending on DialogUtils.isDarkMode.
 */
package com.norritec.common;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.norritec.shortest_path.MyLangCompat;
import com.norritec.shortest_path.Myapp;
import com.norritec.shortest_path.R;

import util.DialogUtils;

/**
 * Intent parameter:
 * int html_src: 0->html file from local asset, 1->html from web, 2->html file from local file
 * String html: web document
 * String html_dark: web document for dark mode
 * String Title: Title of screen
 * String Attachment: file attachment name
 */

public class Activity_webview_web extends MyLangCompat {


    public String html = "";
    public String html_dark = "";
    public String title = "";
    public String strPrjFile = "";
    public int html_src = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_web);

        Myapp myapp = (Myapp) getApplication();

        Bundle bundle = getIntent().getExtras();


        if (bundle != null) {

            html = bundle.getString("html");
            html_dark = bundle.getString("html_dark");
            // The title key here is "Title", while the other viewer activities read the lower-case
            // "title".
            title = bundle.getString("Title");
            strPrjFile = bundle.getString("Attachment");
            if (html == null) html = "";
            if (title == null) title = "";
            if (strPrjFile == null) strPrjFile = "";
            if (html_dark == null) html_dark = "";
            bundle.getBoolean("bFileHtml");
            // html_src defaults to 0, the asset source, when the extra is absent.
            html_src = bundle.getInt("html_src", 0);

            bundle.getString("web");

            Log.v("tortetro", "Activity_webview:onCreate() - strPrjFile = " + strPrjFile);


        }

        this.setTitle(title);

        WebView webview = (WebView) findViewById(R.id.webView1);

        /*setup webview*/
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setAllowFileAccess(true);

        // With no dark document, dark mode simply shows the normal one. Unlike Activity_webview,
        // this code does not check that the dark file exists.
        if (html_dark.length() == 0) {
            html_dark = html;
        }

        switch (html_src) {
            case 0: {
                if (DialogUtils.isDarkMode(this)== false) {
                    webview.loadUrl("file:///android_asset/" + html);
                } else {
                    webview.loadUrl("file:///android_asset/" + html_dark);
                }
                break;
            }
            case 2: {
                if (DialogUtils.isDarkMode(this)== false) {
                    webview.loadUrl("file://" + html);
                } else {
                    webview.loadUrl("file://" + html_dark);
                }
                break;
            }
            case 1: {
                if (DialogUtils.isDarkMode(this)== false) {
                    webview.loadUrl(html);
                } else {
                    webview.loadUrl(html_dark);
                }
                break;
            }
        }


    }
}
