/*
 * Handles the popup's remove action: it closes the shared popup first, then has the fragment
 * remove the app from home by package name.
 */
package app.home;

import android.view.View;

import app.model.AppItem;

public final class RemoveAppClickListener implements View.OnClickListener {
    public final LauncherHomeFragment fragment;
    public final AppItem app;

    public RemoveAppClickListener(LauncherHomeFragment fragment, AppItem app) {
        this.fragment = fragment;
        this.app = app;
    }

    @Override
    public final void onClick(View view) {
        LauncherHomeFragment fragment = this.fragment;
        AppItem app = this.app;

        fragment.popupWindow.dismiss();
        fragment.removeFromHome(app.packageName);

    }
}
