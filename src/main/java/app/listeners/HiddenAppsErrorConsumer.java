/*
 * Forwards each error from the home screen's hidden-app list subscription to
 * HomeActivity.handleHiddenAppListError. Nineteen shared instances, numbered 0 to 18, are built
 * when the class loads and can be passed straight to a subscribe call.
 */
package app.listeners;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;

import io.reactivex.functions.Consumer;

/**
 * Error consumer of the home screen's hidden-app list subscription. Every instance does the
 * same.
 */
public final class HiddenAppsErrorConsumer implements Consumer {
    /**
     * These are created once at class load, and any one can serve as the onError consumer of a
     * subscription. The number given to each one changes nothing about what happens to the error.
     */
    public static final HiddenAppsErrorConsumer INSTANCE_0 = new HiddenAppsErrorConsumer(0);
    public static final HiddenAppsErrorConsumer INSTANCE_1 = new HiddenAppsErrorConsumer(1);
    public static final HiddenAppsErrorConsumer INSTANCE_2 = new HiddenAppsErrorConsumer(2);
    public static final HiddenAppsErrorConsumer INSTANCE_3 = new HiddenAppsErrorConsumer(3);
    public static final HiddenAppsErrorConsumer INSTANCE_4 = new HiddenAppsErrorConsumer(4);
    public static final HiddenAppsErrorConsumer INSTANCE_5 = new HiddenAppsErrorConsumer(5);
    public static final HiddenAppsErrorConsumer INSTANCE_6 = new HiddenAppsErrorConsumer(6);
    public static final HiddenAppsErrorConsumer INSTANCE_7 = new HiddenAppsErrorConsumer(7);
    public static final HiddenAppsErrorConsumer INSTANCE_8 = new HiddenAppsErrorConsumer(8);
    public static final HiddenAppsErrorConsumer INSTANCE_9 = new HiddenAppsErrorConsumer(9);
    public static final HiddenAppsErrorConsumer INSTANCE_10 = new HiddenAppsErrorConsumer(10);
    public static final HiddenAppsErrorConsumer INSTANCE_11 = new HiddenAppsErrorConsumer(11);
    public static final HiddenAppsErrorConsumer INSTANCE_12 = new HiddenAppsErrorConsumer(12);
    public static final HiddenAppsErrorConsumer INSTANCE_13 = new HiddenAppsErrorConsumer(13);
    public static final HiddenAppsErrorConsumer INSTANCE_14 = new HiddenAppsErrorConsumer(14);
    public static final HiddenAppsErrorConsumer INSTANCE_15 = new HiddenAppsErrorConsumer(15);
    public static final HiddenAppsErrorConsumer INSTANCE_16 = new HiddenAppsErrorConsumer(16);
    public static final HiddenAppsErrorConsumer INSTANCE_17 = new HiddenAppsErrorConsumer(17);
    public static final HiddenAppsErrorConsumer INSTANCE_18 = new HiddenAppsErrorConsumer(18);
    public final int classId;

    /**
     * Any int is accepted, including values outside 0 to 18. A new instance acts like the shared
     * ones.
     */
    public HiddenAppsErrorConsumer(int classId) {
        this.classId = classId;
    }

    /**
     * RxJava hands a Throwable to onError consumers, so the cast holds on that path. Any other
     * argument throws ClassCastException before HomeActivity is called.
     */
    @Override
    public final void accept(Object object) {
        // Passes the Throwable unchanged to HomeActivity; the caller must hand in a Throwable.
        HomeActivity.handleHiddenAppListError((Throwable)object);
    }
}
