/*
 * Dispatches a click on a dialog's action view to a static handler in one of five classes, chosen
 * by the mode, passing the stored target and the view.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AudioActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AudioViewActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.FilemanagerActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.ImportAudioActivity;

/**
 * Routes dialog action clicks. Target is typed Object because most modes expect an activity, but
 * mode 1 expects a dialog.
 */
public final class DialogActionClickListener implements View.OnClickListener {

    public final int mode;

    public final Object target;

    /**
     * Accepts any object because the cast happens in onClick. Passing an activity with mode 1, or
     * a dialog with any other listed mode, throws ClassCastException only when the view is
     * clicked.
     */
    public DialogActionClickListener(Object obj, int i10) {
        this.mode = i10;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0, 1, 3, 4 and 5 each name their handler class. Any other mode does nothing.
        switch (this.mode) {
            case 0:
                AudioActivity.onDialogActionClick((AudioActivity) this.target, view);
                return;
            case 1:
                AudioViewActivity.onDialogActionClick((AlertDialog) this.target, view);
                return;
            // Mode 3 calls FilemanagerActivity's onAudioClick rather than an onDialogActionClick
            // method. A change to that handler's name or signature has to be mirrored here.
            case 3:
                FilemanagerActivity.onAudioClick((FilemanagerActivity) this.target, view);
                return;
            case 4:
                HomeActivity.onDialogActionClick((HomeActivity) this.target, view);
                return;
            case 5:
                ImportAudioActivity.onDialogActionClick((ImportAudioActivity) this.target, view);
                return;
        }
    }
}
