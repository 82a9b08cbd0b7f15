/*
 * Receives the BillingClient connection result for the splash screen and, once it succeeds,
 * queries in-app purchase history. The result sets the "is_subscribe" flag in the activity's
 * PrefManager and shows a short toast. The client and activity come from check_purchase.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.util.List;

class SplashBillingListener implements BillingClientStateListener {
    public final BillingClient billingClient;
    public final SplashActivity activity;
    public SplashBillingListener(SplashActivity activity, BillingClient billingClient) {
        this.activity = activity;
        this.billingClient = billingClient;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {  // Check if responseCode == RESULT_OK
            // Only the "inapp" product type is queried, so subscription-type purchases are not
            // part of this history.
            billingClient.queryPurchaseHistoryAsync("inapp", (result, records) -> handlePurchaseHistory(this, result, records));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Log or handle disconnection if necessary
        Log.d("TAG", "onBillingServiceDisconnected: ");
    }

    private void processPurchaseHistory(BillingResult billingResult, List purchaseHistoryRecords) {
        // Example: OK with 2 records sets true; 0 records sets false whatever the code; an error
        // code with records leaves the flag unchanged.
        if (billingResult.getResponseCode() == 0 && purchaseHistoryRecords.size() > 0) {
            Toast.makeText(activity.getApplicationContext(), "restore", Toast.LENGTH_SHORT).show();
            activity.prefManager.set_bool("is_subscribe", true);
        } else if (purchaseHistoryRecords.size() == 0) {
            Toast.makeText(activity.getApplicationContext(), "no purchase history", Toast.LENGTH_SHORT).show();
            activity.prefManager.set_bool("is_subscribe", false);
        }
    }

    /**
     * Static bridge so the async callback can reach the private handler.
     */
    public static void handlePurchaseHistory(SplashBillingListener listener, BillingResult billingResult, List list) {
        listener.processPurchaseHistory(billingResult, list);
    }
}
