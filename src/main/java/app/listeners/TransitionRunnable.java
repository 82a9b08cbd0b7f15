/*
 * Runs one of five activity steps chosen by type: 0 starts the audio fallback on
 * CalcualatorHideTransitionActivity, 1 starts the video for CalcualatorUnhideTransitionActivity, 2
 * runs the posted import in ImportAudioActivity, 3 starts home from InterstialTransitionActivity,
 * and any other value runs NoteActivity's posted task.
 */
package app.listeners;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.CalcualatorHideTransitionActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.CalcualatorUnhideTransitionActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.ImportAudioActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.InterstialTransitionActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.NoteActivity;

/** @noinspection ALL*/
public final class TransitionRunnable implements Runnable {
    public final int type;
    public final Object target;

    /**
     * Any AppCompatActivity is accepted; a target that does not match type fails only when run
     * casts it.
     */
    public TransitionRunnable(androidx.appcompat.app.AppCompatActivity target, int i) {
        this.type = i;
        this.target = target;
    }

    // type selects which activity callback runs
    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((CalcualatorHideTransitionActivity) target).startAudioActivityFallback();
                return;
            case 1:
                CalcualatorUnhideTransitionActivity.startVideoAfterAdB((CalcualatorUnhideTransitionActivity) target);
                return;
            case 2:
                ImportAudioActivity.runPostedImport((ImportAudioActivity) target);
                return;
            case 3:
                InterstialTransitionActivity.startHome((InterstialTransitionActivity) target);
                return;
            // Type 4 and every value outside 0 to 3 land here.
            default:
                NoteActivity.runPostedNoteTask((NoteActivity) target);
        }
    }
}
