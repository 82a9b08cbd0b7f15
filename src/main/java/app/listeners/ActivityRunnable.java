/*
 * Defers a call into one of three activities so it can be posted or scheduled as a Runnable. On
 * run, the stored activity is passed to the static handler that the mode picks.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AudioActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.CalcualatorUnhideTransitionActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.ImportDocument;

public final class ActivityRunnable implements Runnable {

    public final int mode;

    public final Object target;

    public ActivityRunnable(AppCompatActivity appCompatActivity, int i10) {
        this.mode = i10;
        this.target = appCompatActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AudioActivity.runPendingTask((AudioActivity) this.target);
                return;
            case 1:
                CalcualatorUnhideTransitionActivity.startGalleryAfterAdA((CalcualatorUnhideTransitionActivity) this.target);
                return;
            // This is a default branch rather than case 2, so every mode other than 0 and 1,
            // including negative ones, runs ImportDocument's task. The target must then be an
            // ImportDocument, or run throws ClassCastException.
            default:
                ImportDocument.runPendingTask((ImportDocument) this.target);
                return;
        }
    }
}
