package app.listeners;

import android.app.Activity;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AudioActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AudioViewActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.GalleryActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.GuideActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MultVideoSelectActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.SettingActivity;

/**
 * Shared click router for six activities. The mode picks both the handler and the cast applied
 * to target.
 */
public final class ActivityClickListener implements View.OnClickListener {

    public final int mode;

    public final Object target;

    public ActivityClickListener(Activity activity, int i10) {
        this.mode = i10;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 5 follow the alphabetical import order from AudioActivity to SettingActivity.
        // Any other mode does nothing, and a target of the wrong class throws ClassCastException
        // on click.
        switch (this.mode) {
            case 0:
                AudioActivity.onViewClick((AudioActivity) this.target, view);
                return;
            case 1:
                AudioViewActivity.onViewClick((AudioViewActivity) this.target, view);
                return;
            case 2:
                GalleryActivity.onViewClick((GalleryActivity) this.target, view);
                return;
            case 3:
                GuideActivity.onViewClick((GuideActivity) this.target, view);
                return;
            case 4:
                MultVideoSelectActivity.onViewClick((MultVideoSelectActivity) this.target, view);
                return;
            case 5:
                SettingActivity.onViewClick((SettingActivity) this.target, view);
                return;
        }
    }
}
