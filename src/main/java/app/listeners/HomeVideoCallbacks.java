/*
 * Forwards every purchase update from the billing library to HomeActivity.handlePurchasesUpdate,
 * together with the activity it holds, the billing result and the purchase list.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/** @noinspection ALL*/
public final class HomeVideoCallbacks implements PurchasesUpdatedListener {
    /**
     * The purchases listener of the home screen's billing client; owner is that HomeActivity.
     */
    public final Object owner;

    /**
     * The parameter accepts any AppCompatActivity, but onPurchasesUpdated casts owner to
     * HomeActivity, so any other activity only fails with ClassCastException when an update
     * arrives.
     */
    public HomeVideoCallbacks(AppCompatActivity homeActivity) {
        this.owner = homeActivity;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        HomeActivity.handlePurchasesUpdate((HomeActivity) owner, billingResult, purchases);
    }
}
