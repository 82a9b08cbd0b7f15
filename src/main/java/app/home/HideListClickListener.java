/*
 * Stateless click handler that opens the hidden-app list through the HomeActivity singleton,
 * logging any exception instead of crashing. One shared INSTANCE serves every view.
 */
package app.home;

import android.util.Log;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;

public final class HideListClickListener implements View.OnClickListener {
    public static final HideListClickListener INSTANCE = new HideListClickListener();

    @Override
    public final void onClick(View view) {
        try {
            HomeActivity.getInstance().goToHideAppList();
        } catch (Exception e) {
            Log.d("TAG", "onBindViewHolder: ");
        }
    }
}
