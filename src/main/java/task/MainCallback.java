/*
 * One object per use on the main screen; the kind given at construction picks which branch of each
 * callback acts. As a SelectionListener it reacts to a dialog choice. As a billing listener, only
 * kind 1 starts a purchase query, and the query result marks the bought demo items and sends a
 * message to the activity's loadHandler.
 */
package task;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.provider.Settings;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.norritec.shortest_path.Activity_main;

import dialogs.SelectionListener;

import java.util.List;

/**
 * Activity_main's answers by kind: 0 the notification-settings dialog (yes opens the settings), 1
 * billing connected (queries the purchases and hands them on), 4 a purchase acknowledged, 5 the
 * trial message (closes the screen), 6 the notification notice (asks again under 2004).
 */
public final class MainCallback implements SelectionListener, BillingClientStateListener,
        AcknowledgePurchaseResponseListener, PurchasesResponseListener {
    public final Activity_main activity;
    /**
     * Fixed at construction; the same object can only ever act for one kind.
     */
    public final int kind;

    public MainCallback(Activity_main activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSelected(int choice) {
        switch (kind) {
            case 0:
                if (choice == 0) {
                    // Only choice 0, the positive button, opens the system's details page for this
                    // app, addressed by a package URI of its package name.
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                }
                break;
            case 5:
                // Kind 5 closes the screen whichever button was pressed.
                activity.finish();
                break;
            case 6:
                // Kind 6 asks for the notification permission on any choice; 2004 is the request
                // code that the permission result carries back.
                activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 2004);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // Other kinds, and any result.b other than 0, leave the setup result unused.
        if (kind == 1 && result.b == 0) {
            activity.billingClient.queryPurchasesAsync(this);
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        if (result.b != 0) return;
        // Uses the same marking rule as the in-app screen's callback, applied to this activity's
        // demo items.
        handler.BillingCallback.markPurchased(activity.demoItems, purchases);
        Message msg = new Message();
        // The same arg2 value that BillingCallback sends to its own handler.
        msg.arg2 = 1000;
        activity.loadHandler.sendMessage(msg);
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
    }
}
