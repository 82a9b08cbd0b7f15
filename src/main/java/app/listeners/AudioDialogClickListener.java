/*
 * Ties a click in an AudioActivity dialog to the list of items it acts on and to the dialog
 * itself. All three, plus the view, go to one of two static AudioActivity handlers.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AudioActivity;

import java.util.List;

public final class AudioDialogClickListener implements View.OnClickListener {

    public final int mode;

    public final AudioActivity activity;

    public final List items;

    public final AlertDialog dialog;

    public AudioDialogClickListener(AudioActivity audioActivity, List list, AlertDialog alertDialog, int i10) {
        this.mode = i10;
        this.activity = audioActivity;
        this.items = list;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AudioActivity.onListDialogClick(this.activity, this.items, this.dialog, view);
                return;
            // Any mode other than 0, not just 1, takes the secondary handler.
            default:
                AudioActivity.onListDialogSecondaryClick(this.activity, this.items, this.dialog, view);
                return;
        }
    }
}
