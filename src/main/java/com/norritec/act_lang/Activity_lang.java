/*
 * Lets the user pick an app language from a list and applies it on Done. onCreate loads the saved
 * index stored under "PREF_LOCALE_new2" and marks the matching LangItem as selected. The adapter
 * shares that same list, so the selected flags are the state the Done handler later reads. Done
 * saves the chosen index, resolves it to a Locale through LangItem.getLocale, sets it as the
 * default and on this activity's resources, stores its language and country under "lang" and
 * "region", and closes the screen. onCreate must run first, because Done relies on prefData and
 * localeSaver being set.
 */
package com.norritec.act_lang;

import app.handler.LangListAdapter;
import app.handler.ItemClickHandler;
import callback.DialogCallback;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

import lang.LangItem;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.shortest_path.MyLangCompat;
import com.norritec.shortest_path.Myapp;
import com.norritec.shortest_path.R;

import java.util.ArrayList;
import java.util.Locale;

public class Activity_lang extends MyLangCompat
{
    public final Activity_lang activity = this;
    public Myapp app;
    public ListView listView;
    public LangListAdapter adapter;
    public ArrayList<LangItem> langItems;
    public LangPrefData prefData;
    /**
     * Set up at the end of onCreate; the Done handler casts owner back to Activity_lang and prefs
     * back to SharedPreferences.
     */
    public DialogCallback localeSaver;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang);
        // Portrait is locked unless b0_2.getScreenInches reports at least 7.0.
        if (!(b0_2.getScreenInches(this) >= 7.0))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //activity remains portrait mode
        }
        listView = findViewById(R.id.lv);
        app = (Myapp) getApplication();
        setTitle(getString(R.string.LANGUAGE));
        langItems = LangItem.getLangItems(activity);
        adapter = new LangListAdapter(1);
        adapter.inflater = LayoutInflater.from(activity);
        // The adapter gets the same list object as langItems, not a copy, so changes to the
        // selected flags show in the list view.
        adapter.items = langItems;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickHandler(3, this));
        // Reads "PREF_LOCALE_new2" from "pref", which is 0 when nothing has been saved yet.
        prefData = new LangPrefData(activity);

        // Exactly one item is marked when the stored index is in range. For example, a saved index
        // of 2 with 4 items leaves only item 2 selected. An out-of-range index leaves none
        // selected.
        for (int i = 0; i < langItems.size(); i++)
        {
            LangItem l = langItems.get(i);
            if (i != prefData.langIdx)
            {
                l.selected = false;
            } else
            {
                l.selected = true;
            }
            langItems.set(i, l);
        }
        Log.d("tortetro", "onCreate: lang_idx=" + prefData.langIdx);
        localeSaver = new DialogCallback(23);
        localeSaver.owner = activity;
        // Mode 0 is private mode, the same "pref" file used by LangPrefData and the Done handler.
        localeSaver.prefs = activity.getSharedPreferences("pref", 0);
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
                // Reset to 0 so that a list with no selected item saves index 0. If several items
                // are selected, the loop keeps the last one: flags at 1 and 3 save 3.
                prefData.langIdx = 0;

                for (int i = 0; i < langItems.size(); i++)
                {
                    if (langItems.get(i).selected)
                    {
                        prefData.langIdx = i;
                    }
                }
                SharedPreferences.Editor editor = activity.getSharedPreferences("pref", 0).edit();
                editor.putInt("PREF_LOCALE_new2", prefData.langIdx);
                // commit writes synchronously, so the new index is on disk before the locale is
                // resolved below.
                editor.commit();
                Log.d("tortetro", "Activity_lang : menu_done : locale_idx = " + prefData.langIdx);

                Locale selected_locale = LangItem.getLocale(activity, app);
                Log.d("tortetro", "menu_done: locale=" + selected_locale.getLanguage() + "," + selected_locale.getCountry());

                // apply the selected locale and remember it
                String language = selected_locale.getLanguage();
                String country = selected_locale.getCountry();
                // A new Locale is built from only the language and country of the resolved one.
                Locale locale = new Locale(language, country);
                // Both the default Locale and this activity's resource configuration are updated,
                // so strings loaded afterwards use the new language.
                Locale.setDefault(locale);
                Resources resources = ((Activity_lang) localeSaver.owner).getResources();
                Configuration configuration = resources.getConfiguration();
                configuration.locale = locale;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                SharedPreferences.Editor localeEditor = ((SharedPreferences) localeSaver.prefs).edit();
                localeEditor.putString("lang", language);
                localeEditor.putString("region", country);
                localeEditor.commit();
                // The activity closes only after both preference writes have committed.
                finish();
                break;
            default:
                // Menu items other than Done are left to the superclass, which decides the return
                // value.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
