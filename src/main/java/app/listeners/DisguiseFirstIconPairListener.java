/*
 * Click listener for the first pair of disguise icon options: type 0 calls
 * DisguiseActivity.onFirstOptionClick and any other type calls onSecondOptionClick, each with the
 * stored activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.DisguiseActivity;

/** @noinspection ALL*/
public final class DisguiseFirstIconPairListener implements View.OnClickListener {
    public final int type;
    public final DisguiseActivity activity;

    public DisguiseFirstIconPairListener(DisguiseActivity disguiseActivity, int i) {
        this.type = i;
        this.activity = disguiseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                DisguiseActivity.onFirstOptionClick(activity, view);
                return;
            // Any nonzero type reaches this branch, not only 1.
            default:
                DisguiseActivity.onSecondOptionClick(activity, view);
        }
    }
}
