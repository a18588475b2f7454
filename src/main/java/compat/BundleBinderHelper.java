package compat;

import android.os.Bundle;
import android.os.IBinder;

/** Reads a binder out of a bundle. */
public final class BundleBinderHelper {
    public static IBinder getBinder(Bundle bundle, String key) {
        return bundle.getBinder(key);
    }
}
