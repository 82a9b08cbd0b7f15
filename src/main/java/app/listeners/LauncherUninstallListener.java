/*
 * Click listener shared by two screens: kind 0 forwards the tap and a dialog to
 * HomeActivity.onDialogActionClick, and any other kind closes the launcher fragment's popup window
 * and asks the system to uninstall the chosen app.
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

import app.ui.TaskRunnable;

/**
 * kind 0 forwards to HomeActivity. Otherwise target is a LauncherHomeFragment and data the
 * AppItem to uninstall.
 */
public final class LauncherUninstallListener implements View.OnClickListener {
    public final Object data;
    public final Object target;
    public final int kind;

    public LauncherUninstallListener(Object target, Object data, int kind) {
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
            // The DELETE action with a package: URI asks the system to show its uninstall prompt
            // for item.packageName.
            Intent intent = new Intent("android.intent.action.DELETE");
            intent.setData(Uri.parse("package:" + item.packageName));
            try {
                fragment.startActivity(intent);
            }
            catch (Exception exception) {
                Log.d("LauncherHomeFragment", "itemLongPress: ");
            }
            // A TaskRunnable with code 10 is posted to homeContainer after the launch attempt,
            // whether it succeeded or not, so it runs on a later pass of the UI thread's message
            // queue.
            fragment.homeContainer.post(new TaskRunnable(fragment, 10));
            return;
        }
        HomeActivity.onDialogActionClick((HomeActivity)this.target, (AlertDialog)this.data, view);
    }
}
