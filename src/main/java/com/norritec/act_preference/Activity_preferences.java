/*
 * Edits the app preferences in a list and saves them on Done. onCreate loads a PreferenceData from
 * the "pref" file and gives it to a MixedListAdapter as its selection. Row clicks go to
 * ItemClickHandler with this activity. Done writes the locale index, dark theme index and
 * auto-save seconds back, then finishes with RESULT_OK. Leaving any other way keeps
 * RESULT_CANCELED. A result for request code 1000 restarts the screen.
 */
package com.norritec.act_preference;

import app.handler.ItemClickHandler;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import app.ui.MixedListAdapter;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.shortest_path.MyLangCompat;
import com.norritec.shortest_path.Myapp;
import com.norritec.shortest_path.R;

public class Activity_preferences extends MyLangCompat
{
    public final Activity_preferences activity = this;
    public ListView listView;
    public Myapp app;
    public PreferenceData prefData;
    public MixedListAdapter adapter;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);
        // Portrait is locked unless b0_2.getScreenInches reports at least 7.0.
        if (!(b0_2.getScreenInches(this) >= 7.0))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //activity remains portrait mode
        }

        setTitle(getString(R.string.preference));

        // The default result is canceled, so leaving without Done reports no change; only the Done
        // branch switches it to RESULT_OK.
        setResult(RESULT_CANCELED);
        app = (Myapp) getApplication();
        listView = findViewById(R.id.lv);
        prefData = new PreferenceData(activity);
        adapter = new MixedListAdapter(0);
        adapter.inflater = LayoutInflater.from(activity);
        adapter.list = activity;
        // The adapter reads the same PreferenceData object that Done later saves.
        adapter.selection = prefData;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickHandler(4, this));
        setTitle(getString(R.string.preference));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_done:
                // save writes only localeIdx, darkThemeIdx and autoSaveInSec; the nested langPref
                // is not written here.
                prefData.save(activity);
                setResult(RESULT_OK);
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * on checkbox click handler
     *
     * @param v : View
     */
    public void OnCheckBox_Click(View v)
    {
        // The view's tag must be an Integer, or this cast throws ClassCastException; a null tag
        // throws NullPointerException when unboxed.
        int tag = (Integer) v.getTag();
        CheckBox cb = (CheckBox) v;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // When the activity started with request code 1000 returns, this screen is recreated.
            case 1000:  //Restart Activity
                finish();
                // Reusing getIntent starts a fresh copy with the same extras, so it rebuilds its
                // views and reloads PreferenceData from storage.
                startActivity(getIntent());
                break;
        }
    }
}
