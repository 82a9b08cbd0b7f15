package app.home;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;

public final class MainThreadPostTask implements io.reactivex.functions.Action {
    public static final MainThreadPostTask INSTANCE = new MainThreadPostTask();

    @Override
    public final void run() {
        // Defers PagerRefreshRunnable to the shared handler instead of running it inline.
        MyApplication.handler.post(PagerRefreshRunnable.instance);
    }
}
