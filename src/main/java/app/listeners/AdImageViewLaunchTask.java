package app.listeners;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.CalcualatorUnhideTransitionActivity;

/**
 * Posted by the unhide transition once its interstitial reports back: opens the photo gallery after the image viewer (code 10020).
 */
public final class AdImageViewLaunchTask implements Runnable {
    public final int kind;
    public final CalcualatorUnhideTransitionActivity target;

    public AdImageViewLaunchTask(CalcualatorUnhideTransitionActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void run() {
        CalcualatorUnhideTransitionActivity.startGalleryAfterAdB(this.target);
    }
}
