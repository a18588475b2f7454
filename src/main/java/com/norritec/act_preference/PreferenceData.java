package com.norritec.act_preference;

import parcel.ParcelCreatorFactory;

import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.act_lang.LangPrefData;

/**
 * Preference values read from the "pref" file, along with the language choice that LangPrefData
 * keeps under its own key.
 */
public class PreferenceData implements Parcelable
{
    public LangPrefData langPref;
    public int localeIdx;
    public int darkThemeIdx;
    public int autoSaveInSec;


    public static final Creator<PreferenceData> CREATOR = new ParcelCreatorFactory(18);

    /**
     * Use SharePreferences storage to load data to memory.
     *
     * @param context : Context
     */
    public PreferenceData(ContextWrapper context)
    {
        SharedPreferences pref = context.getSharedPreferences("pref", 0); // 0 - for private mode
        // Defaults to -1 when nothing is stored, which is not a valid list position;
        // "PREF_LOCALE_NEW" is a different key from LangPrefData's "PREF_LOCALE_new2".
        localeIdx = pref.getInt("PREF_LOCALE_NEW", -1);
        darkThemeIdx = pref.getInt("dark_theme_idx", -1);
        // Defaults to 60 seconds when nothing is stored.
        autoSaveInSec = pref.getInt("autoSaveInSec", 60);
        // Reads from the same context, so it sees the language index as it was when this object
        // was built.
        langPref = new LangPrefData(context);
    }

    public PreferenceData()
    {
    }

    /**
     * Save to SharedPreferences.
     */
    public final void save(Activity_preferences context)
    {
        // Writes only localeIdx, darkThemeIdx and autoSaveInSec; langPref is not written here.
        SharedPreferences pref = context.getSharedPreferences("pref", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("PREF_LOCALE_NEW", localeIdx);
        editor.putInt("dark_theme_idx", darkThemeIdx);
        editor.putInt("autoSaveInSec", autoSaveInSec);

        editor.commit();
    }

    /**
     * describe the kinds of special objects contained in this Parcelable
     */
    @Override
    public final int describeContents()
    {
        return 0;
    }

    /**
     * flatten this object in to a Parcel
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        // The write order is localeIdx, langPref, darkThemeIdx, autoSaveInSec, and CREATOR must
        // read the values back in that same order.
        parcel.writeInt(localeIdx);
        parcel.writeParcelable(langPref, i);
        parcel.writeInt(darkThemeIdx);
        parcel.writeInt(autoSaveInSec);
    }


}
