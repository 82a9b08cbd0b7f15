package app.listeners;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.SettingActivity;

import java.util.List;

/** @noinspection ALL*/
public final class ActionCallbacks implements l4.m_2, j6.b_2.a_2, f8.n_2.a_2 {
    /**
     * Each method reads type differently. a() handles 3 and everything else, c() handles 0 and
     * everything else, and b() ignores type. Owner and argument must fit the method actually
     * invoked.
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
    public void a(Object obj) {
        switch (type) {
            case 3: {
                n6.b_2.a_2 event = (n6.b_2.a_2) this.owner;
                ((n6.b_2) obj).m0(event, (o7.k_2) this.argument);
                return;
            }
            default: {
                n6.b_2.a_2 event = (n6.b_2.a_2) this.owner;
                ((n6.b_2) obj).U(event, (Exception) this.argument);
            }
        }
    }

    @Override
    public Object b() {
        h6.l_2 target = (h6.l_2) this.owner;
        target.c.m((Iterable) this.argument);
        return null;
    }

    public void c(l4.g_2 billingResult, List items) {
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
