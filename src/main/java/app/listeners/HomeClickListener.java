/*
 * Routes HomeActivity clicks: mode 0 goes to onHomeClick and every other mode to
 * onHomeSecondaryClick, each receiving the activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;

public final class HomeClickListener implements View.OnClickListener {

    public final int mode;

    public final HomeActivity activity;

    /**
     * The activity is typed here, so unlike the Object-based listeners no cast can fail on click.
     */
    public HomeClickListener(HomeActivity homeActivity, int i10) {
        this.mode = i10;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                HomeActivity.onHomeClick(this.activity, view);
                return;
            default:
                HomeActivity.onHomeSecondaryClick(this.activity, view);
                return;
        }
    }
}
