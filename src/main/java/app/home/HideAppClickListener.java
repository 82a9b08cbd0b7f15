/*
 * Click handler whose type decides what data is. For 0 it is an AppListAdapter whose selected apps
 * are handed to AppListActivity to hide; otherwise it is an AppItem pressed on the
 * LauncherHomeFragment. Exceptions from either singleton call are logged and swallowed.
 */
package app.home;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.model.AppItem;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AppListActivity;

public final class HideAppClickListener implements View.OnClickListener {
    public final int type;
    public final Object data;

    public HideAppClickListener(Object data, int type) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0:
                AppListAdapter appListAdapter1 = (AppListAdapter) data;
                // An empty selection never reaches hide_app; the user gets a "Select app" toast
                // instead.
                if (appListAdapter1.selectedItems.size() > 0) {
                    try {
                        AppListActivity.getInstance().hide_app(appListAdapter1.selectedItems);
                    } catch (Exception e) {
                        Log.d("TAG", "onBindViewHolder: ");
                    }

                } else {
                    Toast.makeText(appListAdapter1.context, "Select app", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                AppItem item = (AppItem) data;
                try {
                    // Same action as ActionClickListener type 1, but here a failure is caught.
                    LauncherHomeFragment.getInstance().pressItem(item);
                } catch (Exception e) {
                    Log.d("TAG", "onBindViewHolder: ");
                }
                break;
        }
    }
}
