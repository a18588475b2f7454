package handler;

import android.os.Message;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.norritec.act_inapp.Activity_inapp;
import com.norritec.inapp.DemoData;

import java.util.List;

/**
 * Activity_inapp's billing answers: once connected it queries the purchases, marks the bought
 * items and has MessageHandler case 0 refresh the list; an acknowledgement queries again.
 */
public final class BillingCallback implements BillingClientStateListener,
        AcknowledgePurchaseResponseListener, PurchasesResponseListener {
    public final Activity_inapp activity;

    public BillingCallback(Activity_inapp activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.b == 0) {
            activity.billingClient.queryPurchasesAsync(this);
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        if (result.b == 0) {
            activity.billingClient.queryPurchasesAsync(this);
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        if (result.b != 0) return;
        markPurchased(activity.purchaseItems, purchases);
        Message msg = new Message();
        msg.arg2 = 1000;
        activity.billingHelper.sendMessage(msg);
    }

    /** Marks each item (DemoData) bought when a purchase that is not pending (state 4) names its product. */
    public static void markPurchased(List<?> items, List<Purchase> purchases) {
        for (Object item : items) {
            DemoData data = (DemoData) item;
            for (Purchase p : purchases) {
                if (p.a().contains(data.iapData.productId) && p.c.optInt("purchaseState", 1) != 4) {
                    data.iapData.purchased = true;
                }
            }
        }
    }
}
