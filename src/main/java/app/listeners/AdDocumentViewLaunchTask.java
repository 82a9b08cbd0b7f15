package app.listeners;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.CalcualatorUnhideTransitionActivity;

/**
 * Posted by the unhide transition once its interstitial reports back: opens the document list after the document viewer (code 100201).
 */
public final class AdDocumentViewLaunchTask implements Runnable {
    public final int kind;
    public final CalcualatorUnhideTransitionActivity target;

    public AdDocumentViewLaunchTask(CalcualatorUnhideTransitionActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void run() {
        CalcualatorUnhideTransitionActivity.startDocumentAfterAdB(this.target);
    }
}
