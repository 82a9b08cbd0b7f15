package app.listeners;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;

import io.reactivex.functions.Consumer;

/**
 * Error consumer of the home screen's hidden-app list subscription. Every instance does the
 * same; the numbered ones are kept from the shared class this was.
 */
public final class SwitchFunction implements Consumer {
    public static final SwitchFunction INSTANCE_0 = new SwitchFunction(0);
    public static final SwitchFunction INSTANCE_1 = new SwitchFunction(1);
    public static final SwitchFunction INSTANCE_2 = new SwitchFunction(2);
    public static final SwitchFunction INSTANCE_3 = new SwitchFunction(3);
    public static final SwitchFunction INSTANCE_4 = new SwitchFunction(4);
    public static final SwitchFunction INSTANCE_5 = new SwitchFunction(5);
    public static final SwitchFunction INSTANCE_6 = new SwitchFunction(6);
    public static final SwitchFunction INSTANCE_7 = new SwitchFunction(7);
    public static final SwitchFunction INSTANCE_8 = new SwitchFunction(8);
    public static final SwitchFunction INSTANCE_9 = new SwitchFunction(9);
    public static final SwitchFunction INSTANCE_10 = new SwitchFunction(10);
    public static final SwitchFunction INSTANCE_11 = new SwitchFunction(11);
    public static final SwitchFunction INSTANCE_12 = new SwitchFunction(12);
    public static final SwitchFunction INSTANCE_13 = new SwitchFunction(13);
    public static final SwitchFunction INSTANCE_14 = new SwitchFunction(14);
    public static final SwitchFunction INSTANCE_15 = new SwitchFunction(15);
    public static final SwitchFunction INSTANCE_16 = new SwitchFunction(16);
    public static final SwitchFunction INSTANCE_17 = new SwitchFunction(17);
    public static final SwitchFunction INSTANCE_18 = new SwitchFunction(18);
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
