/*
 * Dispatches a click to the static click handler of one of nine screens, chosen by kind when the
 * click happens. The target is kept as a plain AppCompatActivity and cast only inside onClick, so
 * a mismatch surfaces on the first click, not at construction.
 */
package app.listeners;

import android.view.View;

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
 * kind picks the activity whose onViewClick-style handler runs. 0 is AudioViewActivity, 1 to 8
 * follow the cases, and any unlisted value falls to AudioViewActivity. target must be an instance
 * of the activity chosen by kind, or the cast throws ClassCastException.
 */
public final class ScreenViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Any AppCompatActivity is accepted here. Nothing ties kind to the activity's class until
     * onClick casts it.
     */
    public ScreenViewClickListener(androidx.appcompat.app.AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        // Cases 1 to 8 each return after their handler, so none reaches the AudioViewActivity call
        // below. Case 8 calls onViewSecondaryClick, not onViewClick.
        switch (this.kind) {
            case 8: {
                SettingActivity.onViewSecondaryClick((SettingActivity)this.target, view);
                return;
            }
            case 7: {
                ResetQuestionActivity.onViewClick((ResetQuestionActivity)this.target, view);
                return;
            }
            case 6: {
                NoteActivity.onViewClick((NoteActivity)this.target, view);
                return;
            }
            case 5: {
                NewPasswordActivity.onViewClick((NewPasswordActivity)this.target, view);
                return;
            }
            case 4: {
                ImageViewpagerActivity.onViewClick((ImageViewpagerActivity)this.target, view);
                return;
            }
            case 3: {
                GuideActivity.onViewClick((GuideActivity)this.target, view);
                return;
            }
            case 2: {
                GalleryActivity.onViewClick((GalleryActivity)this.target, view);
                return;
            }
            case 1: {
                ConfirmQuestionActivity.onViewClick((ConfirmQuestionActivity)this.target, view);
                return;
            }
            // Case 0 has no body and leaves the switch. So does any kind outside 0 to 8, such as 9
            // or -1.
            case 0: 
        }
        // With kind 9, for example, control lands here, so a SettingActivity given kind 9 fails at
        // this cast and never reaches its own handler.
        AudioViewActivity.onViewClick((AudioViewActivity)this.target, view);
    }
}
