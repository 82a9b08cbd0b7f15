/*
 * Click listener that forwards a button tap and its dialog to one of three static
 * onDialogDismissClick handlers, chosen by kind each time onClick runs.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AudioViewActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.DisguiseActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.ImageViewpagerActivity;

/**
 * kind 0 goes to AudioViewActivity, 1 to DisguiseActivity, and anything else to
 * ImageViewpagerActivity. Each receives the same dialog.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    /**
     * No activity is stored, because each handler gets only the dialog and the view, so kind alone
     * picks where the tap goes.
     */
    public DialogButtonListener(AlertDialog alertDialog, int kind) {
        this.kind = kind;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        int which = this.kind;
        // Example: kind 2 fails both tests and reaches ImageViewpagerActivity, and so does kind
        // -1, so any unknown value ends up there.
        if (which != 0) {
            if (which != 1) {
                ImageViewpagerActivity.onDialogDismissClick(this.dialog, view);
                return;
            }
            DisguiseActivity.onDialogDismissClick(this.dialog, view);
            return;
        }
        AudioViewActivity.onDialogDismissClick(this.dialog, view);
    }
}
