/*
 * Click listener for one pair of disguise icon options: type 0 calls
 * DisguiseActivity.onSeventhOptionClick and any other type calls onEighthOptionClick, passing the
 * stored activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.DisguiseActivity;

/** @noinspection ALL*/
public final class DisguiseFourthIconPairListener implements View.OnClickListener {
    public final int type;
    public final DisguiseActivity activity;

    public DisguiseFourthIconPairListener(DisguiseActivity disguiseActivity, int i) {
        this.type = i;
        this.activity = disguiseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                DisguiseActivity.onSeventhOptionClick(activity, view);
                return;
            // Every type except 0 takes this branch, not only 1.
            default:
                DisguiseActivity.onEighthOptionClick(activity, view);
        }
    }
}
