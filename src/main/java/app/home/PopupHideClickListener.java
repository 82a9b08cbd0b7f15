/*
 * Handles the popup's hide action: it closes the shared popup, then passes the tapped app's
 * package, the value 0 and the fragment to roomDbManager.checkDataExistOrNot, logging and ignoring
 * any exception.
 */
package app.home;

import android.util.Log;
import android.view.View;

import app.model.AppItem;

public final class PopupHideClickListener implements View.OnClickListener {
    public final LauncherHomeFragment fragment;
    public final AppItem app;

    public PopupHideClickListener(LauncherHomeFragment launcherHomeFragment, AppItem appItem) {
        this.fragment = launcherHomeFragment;
        this.app = appItem;
    }

    @Override
    public final void onClick(View view) {
        LauncherHomeFragment fragment = this.fragment;
        AppItem app = this.app;

        fragment.popupWindow.dismiss();
        try {
            fragment.roomDbManager.checkDataExistOrNot(app.packageName, 0, fragment);
        } catch (Exception e) {
            Log.d("LauncherHomeFragment", "itemLongPress: ");
        }

    }
}
