/*
 * Routes SettingActivity clicks between two static handlers by mode, passing the activity and the
 * clicked view; mode 0 picks onSettingClick.
 */
package app.listeners;

import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {

    public final int mode;

    public final SettingActivity activity;

    public SettingClickListener(SettingActivity settingActivity, int i10) {
        this.mode = i10;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SettingActivity.onSettingClick(this.activity, view);
                return;
            // Any nonzero mode, negative ones included, reaches onSettingSecondaryClick, so there
            // is no mode that does nothing.
            default:
                SettingActivity.onSettingSecondaryClick(this.activity, view);
                return;
        }
    }
}
