/*
 * Binds an activity, one media item and the alert dialog that shows it to a click. A view in that
 * dialog can then call back into AudioActivity (mode 0) or GalleryActivity (mode 1) with all three
 * plus the clicked view.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AudioActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.GalleryActivity;

import model.MediaItem;

public final class ActivityDialogClickListener implements View.OnClickListener {

    public final int mode;

    public final Object activity;

    public final Object payload;

    public final AlertDialog dialog;

    /**
     * The activity and payload are stored as Object and cast only on click. A mismatch with the
     * mode therefore surfaces as ClassCastException when the view is clicked, not at construction.
     */
    public ActivityDialogClickListener(AppCompatActivity appCompatActivity, Object obj, AlertDialog alertDialog, int i10) {
        this.mode = i10;
        this.activity = appCompatActivity;
        this.payload = obj;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Both modes expect a MediaItem payload. Any other mode does nothing.
        switch (this.mode) {
            // For example, an AudioActivity with mode 0 reaches AudioActivity.onItemDialogClick,
            // while a GalleryActivity given mode 0 throws on click.
            case 0:
                AudioActivity.onItemDialogClick((AudioActivity) this.activity, (MediaItem) this.payload, this.dialog, view);
                return;
            case 1:
                GalleryActivity.onItemDialogClick((GalleryActivity) this.activity, (MediaItem) this.payload, this.dialog, view);
                return;
        }
    }
}
