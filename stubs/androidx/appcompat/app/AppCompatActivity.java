package androidx.appcompat.app;

import android.app.Activity;

/** Stand-in for androidx AppCompatActivity: a plain platform Activity; j() is its dialog host. */
public class AppCompatActivity extends Activity {
    /** The host that dialog fragments are shown in. */
    public AppCompatActivity j() {
        return this;
    }
}
