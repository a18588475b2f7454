/*
 * Parcelable type with no parceled state: writeToParcel writes nothing, and reading back is left
 * to the CREATOR built by ParcelCreatorFactory.
 */
package com.norritec.data;

import parcel.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

public class SettingData implements Parcelable {
    public static final Creator<SettingData> CREATOR = new ParcelCreatorFactory(27);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
    }
}
