/*
 * Runnable that runs one deferred step on the activity it holds, chosen by kind when run: 0 clears
 * an AudioActivity's file URIs, 1 starts a CalcualatorHideTransitionActivity's gallery activity,
 * and any other value calls startVideoAfterAdA on a CalcualatorUnhideTransitionActivity.
 */
package app.listeners;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AudioActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.CalcualatorHideTransitionActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.CalcualatorUnhideTransitionActivity;

public final class DelayedActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedActionRunnable(androidx.appcompat.app.AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void run() {
        // The target is cast to the class that matches kind, so a mismatched pair, such as kind 1
        // with an AudioActivity, fails with ClassCastException when run, not at construction.
        int which = this.kind;
        if (which != 0) {
            if (which != 1) {
                CalcualatorUnhideTransitionActivity.startVideoAfterAdA((CalcualatorUnhideTransitionActivity)this.target);
                return;
            }
            ((CalcualatorHideTransitionActivity)this.target).startGalleryActivity();
            return;
        }
        AudioActivity.clearFileUris((AudioActivity)this.target);
    }
}
