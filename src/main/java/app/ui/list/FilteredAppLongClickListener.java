/*
 * Handles a long press on a searchable drawer page. It vibrates, marks the app as the home
 * fragment's pending item, queues a popup on the drawer container at the pressed view's location
 * on screen, then passes the row's holder to the adapter's action callback. The press is always
 * consumed.
 */
package app.ui.list;

import android.util.Log;
import android.view.View;

import app.model.AppItem;

import app.home.LauncherHomeFragment;
import app.home.PopupPositionRunnable;

import java.util.Objects;

public final class FilteredAppLongClickListener implements View.OnLongClickListener {
    public final FilterableDrawerAdapter adapter;
    public final AppItem app;
    public final FilterableDrawerAdapter.FilterableViewHolder holder;

    public FilteredAppLongClickListener(FilterableDrawerAdapter adapter, AppItem app, FilterableDrawerAdapter.FilterableViewHolder holder) {
        this.adapter = adapter;
        this.app = app;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        FilterableDrawerAdapter adapter = this.adapter;
        AppItem app = this.app;
        FilterableDrawerAdapter.FilterableViewHolder holder = this.holder;
        // This check is outside the try block, so a null adapter throws instead of being logged.
        Objects.requireNonNull(adapter);
        try {
            adapter.vibrator.vibrate(50);
            LauncherHomeFragment fragment = LauncherHomeFragment.getInstance();
            fragment.pendingItem = app;
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            fragment.binding.drawerContainer.post(new PopupPositionRunnable(fragment, location, v, app));
            // This runs before the posted popup, which waits for a later turn of the message
            // queue. Any exception in these steps skips the rest and is only logged.
            adapter.listener.onAction(holder);
        } catch (Exception e) {
            Log.d("TAG", "onBindViewHolder: ");
        }
        return true;
    }
}
