/*
 * Shows a bundled asset file as plain text in a TextView, with a screen title taken from the
 * launching intent. onCreate reads the "asset_file" and "title" extras, loads the asset's bytes,
 * decodes them as UTF-8 and puts the result in the view. The orientation is locked to portrait
 * unless b0_2.getScreenInches reports at least 7.0.
 */
package com.norritec.common;

import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.shortest_path.MyLangCompat;
import com.norritec.shortest_path.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Activity_textview extends MyLangCompat {
    public final Activity_textview self = this;
    public TextView textView;
    public String assetFile = "";
    public String title = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_textview);

        if (!(b0_2.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        textView = (TextView) findViewById(R.id.tv_info);

        Bundle bundle = getIntent().getExtras();
        // Without extras, both fields keep their empty-string defaults, and missing extras also
        // become empty strings, so later calls never get null.
        if (bundle != null) {
            assetFile = bundle.getString("asset_file");
            if (assetFile == null) assetFile = "";
            title = bundle.getString("title");
            if (title == null) title = "";
        }

        /*read the whole asset file as UTF-8 text*/
        String tmp;
        AssetManager assetManager = self.getAssets();
        try {
            InputStream ims = assetManager.open(assetFile);
            // The buffer is sized from available() and filled with a single read call.
            byte[] buffer = new byte[ims.available()];
            ims.read(buffer);
            ims.close();
            tmp = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // When the open or read fails, the stack trace is printed and null is passed to
            // setText.
            tmp = null;
        }
        textView.setText(tmp);
        this.setTitle(title);
    }
}
