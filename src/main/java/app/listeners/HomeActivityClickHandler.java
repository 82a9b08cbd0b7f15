/*
 * Click listener that passes the stored HomeActivity and the view to onOptionClick when kind is 0,
 * and to onAlternateOptionClick otherwise.
 */
package app.listeners;

import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;

public final class HomeActivityClickHandler implements View.OnClickListener {
    public final HomeActivity activity;
    public final int kind;

    public HomeActivityClickHandler(HomeActivity homeActivity, int kind) {
        this.kind = kind;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        int which = this.kind;
        // Any nonzero kind, negative ones included, takes the alternate path.
        if (which != 0) {
            HomeActivity.onAlternateOptionClick(this.activity, view);
            return;
        }
        HomeActivity.onOptionClick(this.activity, view);
    }
}
