package androidx.fragment.app;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for androidx FragmentManager: only the activity that its fragments are shown in. */
public final class FragmentManager {
    final AppCompatActivity host;

    public FragmentManager(AppCompatActivity host) {
        this.host = host;
    }
}
