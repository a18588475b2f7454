package com.norritec.act_lang;

import parcel.ParcelCreatorFactory;

import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the language list position saved under "PREF_LOCALE_new2", the key that Activity_lang
 * writes on Done.
 */
public class LangPrefData implements Parcelable
{
    public int langIdx;

    public static final Creator<LangPrefData> CREATOR = new ParcelCreatorFactory(14);

    /**
     * load language setting from sharedPreferences to memory
     *
     * @param context : context
     */
    public LangPrefData(ContextWrapper context)
    {
        SharedPreferences pref = context.getSharedPreferences("pref", 0); // 0 - for private mode
        // An unset key gives 0, the first entry in the language list.
        langIdx = pref.getInt("PREF_LOCALE_new2", 0);
    }

    /**
     * Leaves langIdx at Java's default of 0.
     */
    public LangPrefData()
    {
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
        // Writes only langIdx, so CREATOR must read exactly one int back.
        parcel.writeInt(langIdx);
    }
}
