/*
 * Completion action that posts FragmentStateRunnable.ACCEPT_TASK to the app's shared handler
 * rather than running it inline. PagerCleanupConsumer uses it after deleting a page that had
 * shortcuts.
 */
package app.home;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;

public final class MainThreadPostRunnable implements io.reactivex.functions.Action {
    public static final MainThreadPostRunnable INSTANCE = new MainThreadPostRunnable();

    @Override
    public final void run() {
        MyApplication.handler.post(FragmentStateRunnable.ACCEPT_TASK);
    }
}
