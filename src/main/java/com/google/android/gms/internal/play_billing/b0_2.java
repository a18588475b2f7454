package com.google.android.gms.internal.play_billing;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * The app's own helpers: folders, picked document names and the screen size. t, u and A belong to
 * the hidden-string scheme, which this build does not decode: t and u hand the text back as it is
 * and A holds no names.
 */
public final class b0_2 {
    /** Hidden-string reader; not decoded here, the text comes back unchanged. */
    public static String t(String text) {
        return text;
    }

    /** Hidden-string writer; not encoded here, the text comes back unchanged. */
    public static String u(String text) {
        return text;
    }

    /** The table of hidden screen names; empty in this build. */
    public static String[] A() {
        return new String[0];
    }

    /** The display name of a picked document, else the last part of its path. */
    public static String getDisplayName(Context context, Uri uri) {
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int col = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (col >= 0 && c.getString(col) != null) {
                    return c.getString(col);
                }
            }
        } catch (Exception ignored) {
        }
        String last = uri.getLastPathSegment();
        return last == null ? "" : last;
    }

    /** The screen's diagonal in inches. */
    public static double getScreenInches(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        double w = dm.widthPixels / (double) dm.xdpi;
        double h = dm.heightPixels / (double) dm.ydpi;
        return Math.sqrt(w * w + h * h);
    }

    /** Makes the folder and its parents. */
    public static void makeDirs(String path) {
        new File(path).mkdirs();
    }
}
