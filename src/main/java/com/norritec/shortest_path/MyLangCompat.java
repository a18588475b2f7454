package com.norritec.shortest_path;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import lang.LangItem;

import java.util.Locale;

/**
 * Base activity that applies the resolved locale to the resources before subclasses build their
 * views, and stores its language and region under "pref".
 */
public class MyLangCompat extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Myapp my = (Myapp) getApplication();
        Locale locale = LangItem.getLocale(this, my);
        SharedPreferences pref = getSharedPreferences("pref", 0);

        String lang = locale.getLanguage();
        String region = locale.getCountry();
        Locale locale_ = new Locale(lang, region);
        Locale.setDefault(locale_);
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale_;
        res.updateConfiguration(config, res.getDisplayMetrics());
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("lang", lang);
        editor.putString("region", region);
        // commit() writes synchronously, so the values are saved before onCreate returns.
        editor.commit();
    }

}
