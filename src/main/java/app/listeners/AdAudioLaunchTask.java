package app.listeners;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.CalcualatorUnhideTransitionActivity;

/**
 * Posted by the unhide transition once its interstitial reports back: opens the audio list (code 10018).
 */
public final class AdAudioLaunchTask implements Runnable {
    public final int kind;
    public final CalcualatorUnhideTransitionActivity target;

    public AdAudioLaunchTask(CalcualatorUnhideTransitionActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void run() {
        CalcualatorUnhideTransitionActivity.startAudioAfterAdA(this.target);
    }
}
