package app.listeners;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;

import io.reactivex.functions.Consumer;

/**
 * Error consumer of the home screen's hidden-app list subscription.
 */
public final class SwitchFunction implements Consumer {
    public static final SwitchFunction INSTANCE_0 = new SwitchFunction(0);
    public final int classId;

    public SwitchFunction(int classId) {
        this.classId = classId;
    }

    @Override
    public final void accept(Object object) {
        // Passes the Throwable unchanged to HomeActivity; the caller must hand in a Throwable.
        HomeActivity.handleHiddenAppListError((Throwable)object);
    }
}
