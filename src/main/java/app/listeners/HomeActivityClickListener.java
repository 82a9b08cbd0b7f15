/*
 * Click listener that passes the stored HomeActivity and the view to onActionClick when kind is 0,
 * and to onAlternateActionClick otherwise.
 */
package app.listeners;

import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;

public final class HomeActivityClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int kind;

    public HomeActivityClickListener(HomeActivity homeActivity, int kind) {
        this.kind = kind;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        int which = this.kind;
        // Any nonzero kind, negative ones included, takes the alternate path.
        if (which != 0) {
            HomeActivity.onAlternateActionClick(this.activity, view);
            return;
        }
        HomeActivity.onActionClick(this.activity, view);
    }
}
