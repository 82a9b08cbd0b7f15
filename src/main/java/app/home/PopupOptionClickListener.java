/*
 * Counterpart of PopupActionClickListener. Type 0 expects a SettingsDialog and its binding, and
 * selects vertical paging: it saves "vertical_paginated", closes the dialog and rebuilds the
 * drawer. Any other type expects a LauncherHomeFragment and an AppItem, and opens the system
 * app-details screen for that app's package.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;

import app.ui.binding.DrawerSettingsBinding;
import app.model.AppItem;

public final class PopupOptionClickListener implements View.OnClickListener {
    public final int type;
    public final Object dialog;
    public final Object target;

    public PopupOptionClickListener(Object dialog, Object target, int type) {
        this.type = type;
        this.dialog = dialog;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                SettingsDialog dialog = (SettingsDialog) this.dialog;
                DrawerSettingsBinding binding = (DrawerSettingsBinding) this.target;
                binding.verticalRadio.setChecked(true);
                binding.horizontalRadio.setChecked(false);

                PrefManager prefManager = new PrefManager(dialog.activity);
                prefManager.set_string("paginate_orientation_is", "vertical_paginated");

                // The dialog is dismissed before the rebuild, so a failing rebuild still leaves
                // the dialog closed and the preference saved.
                dialog.dialog.dismiss();
                try {
                    LauncherHomeFragment.getInstance().initializeDrawer();
                } catch (Exception e) {
                    Log.d("TAG", "onClick: ");
                }


                break;
            default:
                LauncherHomeFragment fragment = (LauncherHomeFragment) this.dialog;
                AppItem app = (AppItem) this.target;
                fragment.popupWindow.dismiss();
                Intent intent = new Intent();
                // This is the standard app-details settings action; the data URI "package:<name>"
                // names which app to show.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + app.packageName));
                // NEW_TASK lets the settings screen start in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // startActivity throws ActivityNotFoundException when nothing handles the
                    // intent; that and any other exception is only logged.
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    Log.d("LauncherHomeFragment", "itemLongPress: ");
                }
                break;
        }
    }
}
