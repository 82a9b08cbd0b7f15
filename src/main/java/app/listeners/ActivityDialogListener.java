/*
 * Click listener that hands a dialog click to AudioViewActivity.onItemDialogClick, passing the
 * stored activity, the stored data as a model.MediaItem, the dialog and the clicked view.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AudioViewActivity;

/**
 * kind 0 passes a model.MediaItem to AudioViewActivity.
 */
public final class ActivityDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;
    public final Object target;
    public final Object data;

    public ActivityDialogListener(androidx.appcompat.app.AppCompatActivity activity, Object data, AlertDialog alertDialog, int kind) {
        this.kind = kind;
        this.target = activity;
        this.data = data;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // These casts throw ClassCastException if the constructor got anything but an
        // AudioViewActivity and a MediaItem, so callers must pass those types.
        AudioViewActivity.onItemDialogClick((AudioViewActivity)this.target, (model.MediaItem)this.data, this.dialog, view);
    }
}
