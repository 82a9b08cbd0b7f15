/*
 * Click listener for one pair of disguise icon options: type 0 calls
 * DisguiseActivity.onThirdOptionClick and any other type calls onFourthOptionClick, handing on the
 * stored activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.DisguiseActivity;

/** @noinspection ALL*/
public final class DisguiseSecondIconPairListener implements View.OnClickListener {
    public final int type;
    public final DisguiseActivity activity;

    public DisguiseSecondIconPairListener(DisguiseActivity disguiseActivity, int i) {
        this.type = i;
        this.activity = disguiseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                DisguiseActivity.onThirdOptionClick(activity, view);
                return;
            // Any type other than 0 reaches here, not only 1.
            default:
                DisguiseActivity.onFourthOptionClick(activity, view);
        }
    }
}
