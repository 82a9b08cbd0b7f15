/*
 * Click listener that forwards a tap to HomeActivity.onDialogViewClick with the stored target, the
 * stored data and the clicked view.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;

/**
 * kind 0 expects a HomeActivity target with AlertDialog data.
 */
public final class HomeDialogClickListener implements View.OnClickListener {
    public final Object data;
    public final Object target;
    public final int kind;

    public HomeDialogClickListener(Object target, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // target and data are held as Object, so passing anything but a HomeActivity and an
        // AlertDialog throws ClassCastException on the first click.
        HomeActivity.onDialogViewClick((HomeActivity)this.target, (AlertDialog)this.data, view);
    }
}
