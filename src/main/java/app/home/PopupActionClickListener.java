/*
 * Click handler whose type picks the action. Type 0 expects a SettingsDialog and its binding, and
 * selects horizontal paging: it saves the preference, closes the dialog and rebuilds the drawer.
 * Any other type expects a LauncherHomeFragment and an AppItem, and adds that app to the
 * fragment's current home page group. The dialog and target fields hold whichever pair the type
 * needs.
 */
package app.home;

import android.util.Log;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.AppInformation;

import app.ui.binding.DrawerSettingsBinding;
import app.model.AppItem;

public final class PopupActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object dialog;
    public final Object target;

    public PopupActionClickListener(Object dialog, Object target, int type) {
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
                // The radios are disabled in the dialog, so this listener is what changes them.
                binding.verticalRadio.setChecked(false);
                binding.horizontalRadio.setChecked(true);

                PrefManager prefManager = new PrefManager(dialog.activity);
                prefManager.set_string("paginate_orientation_is", "horizontal_paginated");

                // The dialog is dismissed before the rebuild, so if the rebuild throws, the dialog
                // is still closed and the preference still saved.
                dialog.dialog.dismiss();
                try {
                    // The drawer is reached through the static instance; any exception from the
                    // rebuild is logged and swallowed.
                    LauncherHomeFragment.getInstance().initializeDrawer();
                } catch (Exception e) {
                    Log.d("TAG", "onClick: ");
                }

                break;
            default:
                LauncherHomeFragment fragment = (LauncherHomeFragment) this.dialog;
                AppItem app = (AppItem) this.target;
                fragment.popupWindow.dismiss();
                try {
                    // The stored record is built from the item's name, package and lock state plus
                    // "true", and is passed along with the fragment and its pageGroupId.
                    fragment.roomDbManager.add_app_in_home(new AppInformation(app.appName, app.packageName, app.lockState, "true"), fragment,fragment.pageGroupId);
                } catch (Exception e) {
                    Log.d("LauncherHomeFragment", "itemLongPress: ");
                }
                break;
        }
    }
}
