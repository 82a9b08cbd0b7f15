/*
 * Handles a long press on a drawer app. It marks the app as the home fragment's pending item and
 * queues a popup placed at the pressed view's location on screen. It always reports the press as
 * handled.
 */
package app.ui.list;

import android.util.Log;
import android.view.View;

import app.model.AppItem;

import app.home.LauncherHomeFragment;
import app.home.PopupPositionRunnable;

public final class AppLongClickListener implements View.OnLongClickListener {
    public final AppItem app;

    public AppLongClickListener(AppItem app) {
        this.app = app;
    }

    @Override
    public final boolean onLongClick(View v) {
        AppItem app = this.app;
        try {
            LauncherHomeFragment fragment = LauncherHomeFragment.getInstance();
            fragment.pendingItem = app;
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // Posting runs the popup on a later turn of the main thread's message queue, not
            // inside the touch callback.
            fragment.binding.drawerContainer.post(new PopupPositionRunnable(fragment, location, v, app));
        } catch (Exception e) {
            // Any failure here, such as a null fragment instance, is only logged, and the press is
            // still consumed.
            Log.d("TAG", "onBindViewHolder: ");
        }
        return true;
    }
}
