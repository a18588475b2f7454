/*
 * Parses a bundled text asset into sections of entries and shows them through MixedListAdapter
 * kind 1 on the language layout. Parsing runs in onCreate on the calling thread. On a read error
 * the error is printed, and whatever was parsed up to that point is still shown.
 */
package com.norritec.more_app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import app.ui.MixedListAdapter;

import com.norritec.shortest_path.MyLangCompat;
import com.norritec.shortest_path.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import moreapp.MoreAppItem;
import moreapp.MoreAppSection;

/**
 * Lists the developer's other apps in sections under the TITLE extra. The list ships with the app
 * as assets/moreapp.txt: a line "# title" starts a section, other lines are "title|description".
 */
public class Activity_moreapp extends MyLangCompat {
    public final ArrayList<MoreAppSection> sections = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang);
        Bundle b = getIntent().getExtras();
        if (b != null && b.getString("TITLE") != null) {
            setTitle(b.getString("TITLE"));
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("moreapp.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The title is everything after the two-character prefix, so "# Tools" opens a
                // section named "Tools".
                if (line.startsWith("# ")) {
                    sections.add(new MoreAppSection(line.substring(2)));
                } else if (!line.isEmpty() && !sections.isEmpty()) {
                    // The limit of 2 lets a description hold more bars: "Map|Find a|route" gives
                    // the title "Map" and the description "Find a|route". A line without a bar
                    // gets an empty description, and every entry uses the same icon.
                    String[] parts = line.split("\\|", 2);
                    sections.get(sections.size() - 1).items.add(new MoreAppItem(parts[0], parts.length > 1 ? parts[1] : "", R.drawable.share_icon));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        MixedListAdapter adapter = new MixedListAdapter(1);
        adapter.inflater = LayoutInflater.from(this);
        adapter.list = sections;
        ((ListView) findViewById(R.id.lv)).setAdapter(adapter);
    }
}
