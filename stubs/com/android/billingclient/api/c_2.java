package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's BillingClient. There is no store here: it connects at once, owns
 * nothing and answers every purchase as cancelled, unpaid. Only a test's own call to
 * setOwnedForTest gives it purchases to report; acknowledging marks a purchase acknowledged.
 */
public final class c_2 {
    private static final List<Purchase> owned = new ArrayList<>();
    private final PurchasesUpdatedListener listener;

    public c_2(Object pendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the purchases that the stand-in reports as owned. */
    public static void setOwnedForTest(List<Purchase> purchases) {
        owned.clear();
        owned.addAll(purchases);
    }

    public void e(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(0));
    }

    public void a(a_2 params, AcknowledgePurchaseResponseListener ackListener) {
        for (Purchase p : owned) {
            if (params.b.equals(p.c.optString("purchaseToken"))) {
                try {
                    p.c.put("acknowledged", true);
                } catch (org.json.JSONException ignored) {
                }
            }
        }
        ackListener.onAcknowledgePurchaseResponse(new BillingResult(0));
    }

    public void queryPurchasesAsync(PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(0), new ArrayList<>(owned));
    }

    /** Starts buying a product: reports the owned purchase of it, else the user cancelled. */
    public void launchBillingFlow(Activity activity, String productId) {
        for (Purchase p : owned) {
            if (p.a().contains(productId)) {
                ArrayList<Purchase> list = new ArrayList<>();
                list.add(p);
                listener.onPurchasesUpdated(new BillingResult(0), list);
                return;
            }
        }
        listener.onPurchasesUpdated(new BillingResult(1), null);
    }
}
