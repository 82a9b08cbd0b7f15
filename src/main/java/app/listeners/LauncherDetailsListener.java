/*
 * Click listener shared by two screens: kind 0 forwards the tap and a dialog to
 * HomeActivity.onDialogOptionClick, and any other kind closes the launcher fragment's popup window
 * and opens the system app details settings screen for the chosen app.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;

import app.home.LauncherHomeFragment;
import app.model.AppItem;

/**
 * kind 0 forwards to HomeActivity. Otherwise target is a LauncherHomeFragment and data the
 * AppItem whose settings page opens.
 */
public final class LauncherDetailsListener implements View.OnClickListener {
    public final Object data;
    public final Object target;
    public final int kind;

    public LauncherDetailsListener(Object target, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind != 0) {
            LauncherHomeFragment fragment = (LauncherHomeFragment)this.target;
            AppItem item = (AppItem)this.data;
            fragment.popupWindow.dismiss();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + item.packageName));
            // 268435456 is 0x10000000, Intent.FLAG_ACTIVITY_NEW_TASK, so the settings screen
            // starts in its own task.
            intent.setFlags(268435456);
            try {
                fragment.startActivity(intent);
            }
            catch (Exception exception) {
                Log.d("LauncherHomeFragment", "open_popup_menu: ");
            }
            return;
        }
        HomeActivity.onDialogOptionClick((HomeActivity)this.target, (AlertDialog)this.data, view);
    }
}
