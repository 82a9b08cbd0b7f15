package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AudioViewActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.DocumentActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.RecycleBinActivity;

import java.util.List;

/**
 * kind 0 and 1 pass a model.MediaItem to AudioViewActivity and DocumentActivity. Any other kind
 * passes a List to RecycleBinActivity.confirmDelete.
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
        switch (this.kind) {
            default: {
                RecycleBinActivity.confirmDelete((RecycleBinActivity)this.target, (List)this.data, this.dialog, view);
                return;
            }
            case 1: {
                DocumentActivity.onItemDialogClick((DocumentActivity)this.target, (model.MediaItem)this.data, this.dialog, view);
                return;
            }
            case 0: 
        }
        AudioViewActivity.onItemDialogClick((AudioViewActivity)this.target, (model.MediaItem)this.data, this.dialog, view);
    }
}
