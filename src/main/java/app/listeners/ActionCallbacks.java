package app.listeners;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.SettingActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/** @noinspection ALL*/
public final class ActionCallbacks implements SkuDetailsResponseListener {
    /**
     * type 0 answers for HomeActivity and any other value for SettingActivity. Owner must be that
     * screen and argument the product id that was queried.
     */
    public final int type;
    public final Object owner;
    public final Object argument;

    public ActionCallbacks(Object obj, Object obj2, int i) {
        this.type = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List items) {
        switch (type) {
            case 0:
                // argument is cast to String here, so callers of this callback must pass one.
                HomeActivity.onSkuDetailsResponse((HomeActivity) this.owner, (String) this.argument, billingResult, items);
                return;
            default:
                SettingActivity.onSkuDetailsResponse((SettingActivity) this.owner, (String) this.argument, billingResult, items);
        }
    }
}
