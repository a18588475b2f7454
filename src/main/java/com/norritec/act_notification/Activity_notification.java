/*
 * Provides a test screen with two buttons that post notifications through Notifier.show. One sends
 * a single-line text and the other a six-line text. The screen stays in portrait and reports a
 * canceled result to its caller.
 */
package com.norritec.act_notification;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norritec.shortest_path.MyLangCompat;
import com.norritec.shortest_path.Myapp;
import com.norritec.shortest_path.R;

import notifier.Notifier;

public class Activity_notification extends MyLangCompat implements View.OnClickListener
{
    public final Activity_notification activity = this;
    public Button btnTest1, btnTest2;
    public Myapp app;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setResult(0);   // RESULT_CANCELED=0, RESULT_OK=-1
        app = (Myapp) getApplication();
        btnTest1 = findViewById(R.id.btn_test1);
        btnTest2 = findViewById(R.id.btn_test2);
        btnTest1.setOnClickListener(this);
        btnTest2.setOnClickListener(this);
        setTitle("Notification test");
    }

    @Override
    public void onClick(View view)
    {
        // The two checks are independent, but a view can equal at most one button, so each click
        // posts at most one notification.
        if (view == btnTest1)
        {
            Notifier.show(activity, "123");
        }
        if (view == btnTest2)
        {
            // The embedded newlines give this notification six lines of text.
            Notifier.show(activity, "222\nline2\nline3\nline4\nline5\nline6");
        }
    }
}
