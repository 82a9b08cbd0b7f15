/*
 * Popup menu handler for the launcher fragment: only the drawer settings item opens the settings
 * dialog, and any failure there is logged.
 */
package app.home;

import android.util.Log;
import android.view.MenuItem;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

public class MenuItemClickListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {

    public final LauncherHomeFragment fragment;

    public MenuItemClickListener(LauncherHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_drawer_settings) {
            try{
                fragment.settingsDialog.showSettingsDialog();
            }catch (Exception e){
                Log.d("LauncherHomeFragment", "onMenuItemClick: ");
            }
        }
        // Returns true for every item, so each click counts as consumed, including ids other than
        // settings.
        return true;
    }
}
