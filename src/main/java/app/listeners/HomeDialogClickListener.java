package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.dialog.ActiveLauncherDialog;

import java.util.List;

/**
 * kind 0 expects a HomeActivity target with AlertDialog data. Any other kind expects an
 * ActiveLauncherDialog with List data.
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
        int which = this.kind;
        if (which != 0) {
            ActiveLauncherDialog.onSelectionClick((ActiveLauncherDialog)this.target, (List)this.data, view);
            return;
        }
        HomeActivity.onDialogViewClick((HomeActivity)this.target, (AlertDialog)this.data, view);
    }
}
