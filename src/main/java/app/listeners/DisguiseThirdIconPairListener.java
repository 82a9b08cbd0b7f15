/*
 * Click listener for one pair of disguise icon options: type 0 calls
 * DisguiseActivity.onFifthOptionClick and any other type calls onSixthOptionClick, forwarding the
 * stored activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.DisguiseActivity;

/** @noinspection ALL*/
public final class DisguiseThirdIconPairListener implements View.OnClickListener {
    public final int type;
    public final DisguiseActivity activity;

    public DisguiseThirdIconPairListener(DisguiseActivity disguiseActivity, int i) {
        this.type = i;
        this.activity = disguiseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                DisguiseActivity.onFifthOptionClick(activity, view);
                return;
            // Any nonzero type lands here, not only 1.
            default:
                DisguiseActivity.onSixthOptionClick(activity, view);
        }
    }
}
