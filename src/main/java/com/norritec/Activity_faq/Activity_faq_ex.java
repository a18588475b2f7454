/*
 * Lists four FAQ topics and opens the chosen one as a localized HTML page in Activity_webview.
 * Each FaqItem pairs a title with an asset path prefix, and openFaq appends the language code and
 * .htm to that prefix. Taps on the list go through ItemClickHandler with code 7. If the launching
 * intent names an in-range position, onCreate opens that page at once and finishes, so the list is
 * never shown.
 */
package com.norritec.Activity_faq;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import app.handler.ItemClickHandler;

import lang.LangItem;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.common.Activity_webview;
import com.norritec.shortest_path.MyLangCompat;
import com.norritec.shortest_path.Myapp;
import com.norritec.shortest_path.R;

import java.util.ArrayList;

import faq.FaqItem;
import faq.FaqListAdapter;

public class Activity_faq_ex extends MyLangCompat {
    public final Activity_faq_ex activity = this;
    public Myapp app;
    public ListView listView;
    public final ArrayList<FaqItem> items = new ArrayList<FaqItem>();
    /**
     * -1 means no page was requested; any value outside 0 to items.size()-1 is ignored.
     */
    public int specifyPos = -1;

    public final void openFaq(int pos) {
        // pos must index an existing item, 0 to 3 with the list built in onCreate.
        FaqItem item = items.get(pos);
        // With language code en, the export prefix gives
        // faq/faq_how_to_export/faq_how_to_export_en.htm.
        String html = item.path + LangItem.getLangCode(activity, app) + ".htm";
        Bundle b = new Bundle();
        b.putString("html", html);
        b.putString("title", getString(R.string.faq));
        Intent intent = new Intent(activity, Activity_webview.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_ex);
        if (!(b0_2.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        // No path sets RESULT_OK, so callers always see a cancelled result.
        setResult(RESULT_CANCELED);
        listView = (ListView) findViewById(R.id.lv);

        setTitle(getString(R.string.faq));


        items.add(new FaqItem(getString(R.string.how_to_use_shortestpath), "faq/faq_how_to_use/faq_how_to_use_"));
        items.add(new FaqItem(getString(R.string.faq_how_to_open_file), "faq/faq_how_to_open_graph_file/faq_how_to_open_graph_file_"));
        items.add(new FaqItem(getString(R.string.faq_how_to_export), "faq/faq_how_to_export/faq_how_to_export_"));
        items.add(new FaqItem(getString(R.string.faq_how_to_restore_inapp), "faq/restore_inapp/faq_restore_inapp_"));

        FaqListAdapter adapter = new FaqListAdapter(activity, R.layout.listadapter_faq, items);
        adapter.items = items;
        adapter.inflater = LayoutInflater.from(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickHandler(7, this));

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Bundle.getInt returns 0 when the key is missing, so extras without FAQ_SPECIFY_POS
            // still open the first page.
            specifyPos = b.getInt("FAQ_SPECIFY_POS");
        }

        //show specify faq page
        if (specifyPos >= 0 && specifyPos < items.size()) {
            openFaq(specifyPos);
            // Finishing right after starting the web view means Back returns to the caller rather
            // than to this list.
            finish();
        }

    }


}
