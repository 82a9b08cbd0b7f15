/*
 * Handles a long press on a home-page grid cell. It vibrates, queues a popup on the home
 * fragment's pager container at the cell's location on screen, then hands the row's holder to the
 * adapter's action callback. Unlike the drawer long-press listeners, it does not set the
 * fragment's pending item.
 */
package app.ui.list;

import android.util.Log;
import android.view.View;

import app.model.AppItem;

import app.home.LauncherHomeFragment;
import app.home.PopupShowRunnable;

import java.util.Objects;

public final class DrawerItemLongClickListener implements View.OnLongClickListener {
    public final DrawerPagerAdapter adapter;
    public final AppItem item;
    public final DrawerPagerAdapter.DrawerPagerViewHolder holder;

    public DrawerItemLongClickListener(DrawerPagerAdapter adapter, AppItem item, DrawerPagerAdapter.DrawerPagerViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        DrawerPagerAdapter adapter = this.adapter;
        AppItem item = this.item;
        DrawerPagerAdapter.DrawerPagerViewHolder holder = this.holder;
        Objects.requireNonNull(adapter);
        try {
            adapter.vibrator.vibrate(50);
            LauncherHomeFragment fragment = LauncherHomeFragment.getInstance();
            // This check is inside the try block, so a null instance is logged instead of crashing
            // the long press.
            Objects.requireNonNull(fragment);
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            fragment.binding.pagerContainer.post(new PopupShowRunnable(fragment, location, v, item));
            // This runs before the posted popup does, because the popup waits for a later turn of
            // the message queue.
            adapter.listener.onAction(holder);
        } catch (Exception e) {
            Log.d("TAG", "onBindViewHolder: ");
        }
        return true;
    }
}
