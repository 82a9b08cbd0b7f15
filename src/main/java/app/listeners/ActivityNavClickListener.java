/*
 * Holds a mode and a target and, on each click, passes the target and the clicked view to one
 * screen's static onNavClick handler chosen by the mode. Both fields are final, so one instance
 * always routes to the same handler. Callers pick a destination by creating one listener per
 * screen and mode.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AudioActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AudioViewActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.ConfirmQuestionActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.GalleryActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.GuideActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.ImageViewpagerActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.NewPasswordActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.NoteActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.ResetQuestionActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.SettingActivity;

/**
 * Routes navigation clicks for ten screens. The constructor takes Object because mode 5 needs a
 * dialog rather than an activity.
 */
public final class ActivityNavClickListener implements View.OnClickListener {

    public final int mode;

    public final Object target;

    /**
     * No type check happens here: any object is accepted, and a mismatch with the mode only shows
     * when the view is clicked. For example, new ActivityNavClickListener(dialog, 5) reaches
     * ImageViewpagerActivity, while the same dialog with mode 6 throws ClassCastException on
     * click.
     */
    public ActivityNavClickListener(Object obj, int i10) {
        this.mode = i10;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 9 follow the alphabetical import order, and anything else does nothing. The target must match the class its mode casts to, or the click
        // throws ClassCastException.
        switch (this.mode) {
            case 0:
                AudioActivity.onNavClick((AudioActivity) this.target, view);
                return;
            case 1:
                AudioViewActivity.onNavClick((AudioViewActivity) this.target, view);
                return;
            case 2:
                ConfirmQuestionActivity.onNavClick((ConfirmQuestionActivity) this.target, view);
                return;
            case 3:
                GalleryActivity.onNavClick((GalleryActivity) this.target, view);
                return;
            case 4:
                GuideActivity.onNavClick((GuideActivity) this.target, view);
                return;
            // This is the one case where the target is a dialog rather than the activity named by
            // the handler class. This listener passes ImageViewpagerActivity's handler only the
            // AlertDialog.
            case 5:
                ImageViewpagerActivity.onNavClick((AlertDialog) this.target, view);
                return;
            case 6:
                NewPasswordActivity.onNavClick((NewPasswordActivity) this.target, view);
                return;
            case 7:
                NoteActivity.onNavClick((NoteActivity) this.target, view);
                return;
            case 8:
                ResetQuestionActivity.onNavClick((ResetQuestionActivity) this.target, view);
                return;
            case 9:
                SettingActivity.onNavClick((SettingActivity) this.target, view);
                return;
        }
    }
}
