/*
 * Lists in-app products and processes purchase updates from the billing client. onCreate decodes
 * each entry of app.encodedKeys with b0_2.t, builds one IAPData and DemoData per key into
 * purchaseItems, and shows them in the list; taps go to ItemClickHandler with code 0. onResume,
 * and the restore menu item when a network is connected, call queryPurchases, which builds a fresh
 * billing client with this activity as the listener. onPurchasesUpdated keeps only purchases whose
 * first id matches the product at selectedPos. For each of those that is neither pending nor
 * acknowledged, it passes the purchase token to billingClient.a.
 */
package com.norritec.act_inapp;

import handler.BillingCallback;
import app.handler.ItemClickHandler;
import app.handler.LangListAdapter;
import app.handler.MessageHandler;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.inapp.DemoData;
import com.norritec.inapp.IAPData;
import com.norritec.shortest_path.MyLangCompat;
import com.norritec.shortest_path.Myapp;
import com.norritec.shortest_path.R;

import util.DialogUtils;

import notifier.Notifier;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Activity_inapp extends MyLangCompat implements View.OnClickListener, PurchasesUpdatedListener {
    public final Activity_inapp activity = this;
    public Myapp app;
    public ArrayList<DemoData> products;
    public MessageHandler billingHelper;
    public LangListAdapter adapter;
    public ListView listView;
    public AbstractCollection unusedItems;

    public final ArrayList<DemoData> purchaseItems = new ArrayList<DemoData>();
    /**
     * -1 means no product is chosen; while it lies outside purchaseItems, onPurchasesUpdated skips
     * every purchase.
     */
    public int selectedPos = -1;
    public com.android.billingclient.api.c_2 billingClient;

    // ======= Event & Callback ================
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // Any nonzero b ends handling at once; a null list leaves nothing to check.
        if (billingResult.b != 0) {
            return;
        }
        if (purchases == null) {
            return;
        }
        for (int i = 0; i < purchases.size(); i++) {
            Purchase purchase = (Purchase) purchases.get(i);
            ArrayList skulist = purchase.a();
            // Purchases with no ids are skipped, and only the first id is compared with the
            // selected product.
            if (skulist.size() == 0) {
                continue;
            }
            String sku = (String) skulist.get(0);
            if ((selectedPos < 0) || (selectedPos >= purchaseItems.size())) {
                continue;
            }
            if (purchaseItems.get(selectedPos).iapData.productId.equals(sku) == false) {
                continue;
            }

            final JSONObject jsonObject = purchase.c;
            // A missing purchaseState counts as 1; state 4 is left alone for a later update.
            int T = jsonObject.optInt("purchaseState", 1);
            if (T == 4) {
                //item pending
            } else {
                // A missing "acknowledged" field counts as true, so no request is sent for it.
                boolean ack = jsonObject.optBoolean("acknowledged", true);
                if (ack == false) {
                    // Reads "token" first and falls back to "purchaseToken", then to an empty
                    // string.
                    String token = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    a_2 params = new a_2(0);
                    params.b = token;
                    billingClient.a(params, new BillingCallback(activity));
                }
            }
        }
    }

    // ============== Function =================
    public final void queryPurchases() {
        // Each call replaces billingClient, so later calls to billingClient.a in
        // onPurchasesUpdated go through the client built most recently.
        billingClient = new com.android.billingclient.api.c_2(new Notifier(), this, this);   //build billingclient again
        billingClient.e(new BillingCallback(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        TextView tv_appname;
        ListView lv_products;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inapp);
        if (!(b0_2.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.inapp_purchase));

        app = (Myapp) getApplication();

        tv_appname = (TextView) findViewById(R.id.tv_appname);
        lv_products = (ListView) findViewById(R.id.lv);
        listView = lv_products;

        PackageInfo pInfo = null;
        String version = "";
        try {
            pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v("get version", e.getMessage());
        }

        //init iap products
        billingHelper = new MessageHandler(this);

        final String[] keys = app.encodedKeys;
        String[] decodedBillingKeys = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            String encrypted = keys[i];
            decodedBillingKeys[i] = b0_2.t(encrypted);
        }
        // The product count follows the number of keys, and titles are indexed with the same i;
        // with one key this gives a single item titled unlock_pro_feature.
        final int product_count = keys.length;
        final String[] array_iap_products = {activity.getString(R.string.unlock_pro_feature)};

        for (int i = 0; i < product_count; i++) {
            // The thank-you text is stored with each product alongside its title and decoded
            // value.
            IAPData iap = new IAPData(array_iap_products[i], decodedBillingKeys[i], getString(R.string.thanks_for_buying));
            DemoData p = new DemoData();
            p.iapData = iap;
            p.title = array_iap_products[i];
            p.enabled = true;
            purchaseItems.add(p);
        }

        //listview adapter
        adapter = new LangListAdapter(0);
        adapter.inflater = LayoutInflater.from(activity);
        adapter.items = purchaseItems;
        lv_products.setAdapter(adapter);
        lv_products.setOnItemClickListener(new ItemClickHandler(0, this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_inapp, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_restore) { //restore purchases
            //check for internet

            final Context ctx = activity;
            ConnectivityManager cm =
                    (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Counts as online only if an active network exists and reports connected; otherwise a
            // message is shown and no query runs.
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnected();
            if (isConnected) {
                queryPurchases();
            } else {
                DialogUtils.showMessage(ctx, getString(R.string.MESSAGE), getString(R.string.No_internet));
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so a new billing client is built each time the screen comes back
        // to the foreground.
        queryPurchases();
    }
}
