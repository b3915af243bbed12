/*
 * Handles the result of connecting the billing client. On success it queries existing in-app
 * purchases through the activity's billing client and either passes them to handlePurchases2 or
 * clears the ad-free preference.
 */
package ui.listeners;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.torrivia.br.ferramentatrader.MainActivity;

import java.util.List;

public class BillingSetupListener implements BillingClientStateListener {
    public final MainActivity activity;

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.d("IAP_", "initializeBillingClient() onBillingSetupFinished()");
        // Response code 0 is BillingResponseCode.OK; any other code is ignored and leaves the
        // ad-free flag unchanged.
        if (billingResult.getResponseCode() == 0) {
            Log.d("IAP_", "initializeBillingClient() onBillingSetupFinished() Response OK");
            List<Purchase> purchases = activity.billingClient.queryPurchases("inapp").getPurchasesList();
            if (purchases != null && purchases.size() > 0) {
                Log.d("IAP_", "initializeBillingClient() call handlePurchases()");
                activity.handlePurchases2(purchases);
            } else {
                // A null or empty purchase list turns ad-free off.
                activity.preferences.setAdFree(false);
                Log.d("IAP_", "initializeBillingClient() onBillingSetupFinished() No purchases");
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A disconnect is only logged; nothing here reconnects.
        Log.d("IAP_", "initializeBillingClient() onBillingServiceDisconnected()");
    }

    public BillingSetupListener(MainActivity _activity) {
        activity = _activity;
    }
}
