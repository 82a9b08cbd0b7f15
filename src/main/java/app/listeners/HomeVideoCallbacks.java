package app.listeners;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.VideoActivity;

import java.util.List;

/** @noinspection ALL*/
public final class HomeVideoCallbacks implements l4.j_2, g.b_2 {
    /**
     * b() casts owner to HomeActivity and c() casts it to VideoActivity. An instance therefore
     * works only for the callback matching its owner.
     */
    public final Object owner;

    public HomeVideoCallbacks(androidx.appcompat.app.c_2 homeActivity) {
        this.owner = homeActivity;
    }

    @Override
    public void b(l4.g_2 billingResult, List purchases) {
        HomeActivity.handlePurchasesUpdate((HomeActivity) owner, billingResult, purchases);
    }

    @Override
    public void c(Object value) {
        VideoActivity.handleFilePickResult((VideoActivity) owner, (g.a_2) value);
    }
}
