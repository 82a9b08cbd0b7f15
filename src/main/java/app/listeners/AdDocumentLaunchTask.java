package app.listeners;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.CalcualatorUnhideTransitionActivity;

/**
 * Posted by the unhide transition once its interstitial reports back: opens the document list (code 10019).
 */
public final class AdDocumentLaunchTask implements Runnable {
    public final int kind;
    public final CalcualatorUnhideTransitionActivity target;

    public AdDocumentLaunchTask(CalcualatorUnhideTransitionActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void run() {
        CalcualatorUnhideTransitionActivity.startDocumentAfterAdA(this.target);
    }
}
