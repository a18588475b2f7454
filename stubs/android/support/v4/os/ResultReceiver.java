/*
 * Parcels nothing, unlike the library's ResultReceiver, whose parcel carries a binder back to the
 * original.
 */
package android.support.v4.os;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for media-compat's ResultReceiver: a parcelable that is sent a result code and data. */
public class ResultReceiver implements Parcelable {
    public int lastCode = Integer.MIN_VALUE;
    public Bundle lastData;

    public ResultReceiver() {
    }

    public void send(int resultCode, Bundle resultData) {
        lastCode = resultCode;
        lastData = resultData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver();
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
}
