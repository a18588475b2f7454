/*
 * Shows the bare names of the entries in a folder given as an extra, reusing the language screen's
 * layout and list view. Names appear in listFiles order, which is unspecified, and subfolders are
 * listed with files.
 */
package com.norritec.fm;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norritec.shortest_path.MyLangCompat;
import com.norritec.shortest_path.R;

import java.io.File;
import java.util.ArrayList;

/** Lists the files in the DEF_FILE_OR_PATH folder under the APP_NAME title. */
public class fileManager_activity extends MyLangCompat {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang);
        Bundle b = getIntent().getExtras();
        ArrayList<String> names = new ArrayList<>();
        if (b != null) {
            setTitle(b.getString("APP_NAME", ""));
            // listFiles returns null for a missing path, a non-folder or an unreadable folder; the
            // list then stays empty. With no extras the title also stays unchanged.
            File[] files = new File(b.getString("DEF_FILE_OR_PATH", "")).listFiles();
            if (files != null) {
                for (File f : files) names.add(f.getName());
            }
        }
        ((ListView) findViewById(R.id.lv)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
