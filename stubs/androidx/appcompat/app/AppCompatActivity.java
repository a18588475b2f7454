package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/** Stand-in for androidx AppCompatActivity: a plain platform Activity that hosts dialog fragments. */
public class AppCompatActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(this);
    }
}
