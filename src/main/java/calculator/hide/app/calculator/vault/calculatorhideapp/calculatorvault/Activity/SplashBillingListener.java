package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.util.Log;
import android.widget.Toast;

import java.util.List;

import l4.e_2;

class SplashBillingListener implements e_2 {
    public final l4.c_2 billingClient;
    public final SplashActivity activity;
    public SplashBillingListener(SplashActivity activity, l4.c_2 billingClient) {
        this.activity = activity;
        this.billingClient = billingClient;
    }

    @Override
    public void onBillingSetupFinished(l4.g_2 billingResult) {
        if (billingResult.a == 0) {  // Check if responseCode == RESULT_OK
            billingClient.e("inapp", (result, records) -> handlePurchaseHistory(this, result, records));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Log or handle disconnection if necessary
        Log.d("TAG", "onBillingServiceDisconnected: ");
    }

    private void processPurchaseHistory(l4.g_2 billingResult, List purchaseHistoryRecords) {
        if (billingResult.a == 0 && purchaseHistoryRecords.size() > 0) {
            Toast.makeText(activity.getApplicationContext(), "restore", Toast.LENGTH_SHORT).show();
            activity.prefManager.set_bool("is_subscribe", true);
        } else if (purchaseHistoryRecords.size() == 0) {
            Toast.makeText(activity.getApplicationContext(), "no purchase history", Toast.LENGTH_SHORT).show();
            activity.prefManager.set_bool("is_subscribe", false);
        }
    }

    public static void handlePurchaseHistory(SplashBillingListener listener, l4.g_2 billingResult, List list) {
        listener.processPurchaseHistory(billingResult, list);
    }
}
