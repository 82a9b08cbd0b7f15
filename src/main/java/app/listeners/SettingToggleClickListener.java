/*
 * Forwards a SettingActivity toggle click, with the activity and the view, to onToggleClick for
 * mode 0 or onToggleSecondaryClick for any other mode.
 */
package app.listeners;

import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.SettingActivity;

public final class SettingToggleClickListener implements View.OnClickListener {

    public final int mode;

    public final SettingActivity activity;

    public SettingToggleClickListener(SettingActivity settingActivity, int i10) {
        this.mode = i10;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        // Because there is a default branch instead of case 1, every click runs exactly one of the
        // two handlers.
        switch (this.mode) {
            case 0:
                SettingActivity.onToggleClick(this.activity, view);
                return;
            default:
                SettingActivity.onToggleSecondaryClick(this.activity, view);
                return;
        }
    }
}
