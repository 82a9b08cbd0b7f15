/*
 * Runs a tap on a vertical-drawer app. It gives a short vibration, runs the home fragment's press
 * action for the item, then passes the tapped row's holder to the adapter's action callback.
 */
package app.ui.list;

import android.util.Log;
import android.view.View;

import app.model.AppItem;

import app.home.LauncherHomeFragment;

import java.util.Objects;

public final class DrawerAppClickListener implements View.OnClickListener {
    public final VerticalDrawerAdapter adapter;
    public final AppItem item;
    public final VerticalDrawerAdapter.VerticalDrawerViewHolder holder;

    public DrawerAppClickListener(VerticalDrawerAdapter adapter, AppItem item, VerticalDrawerAdapter.VerticalDrawerViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        VerticalDrawerAdapter adapter = this.adapter;
        AppItem item = this.item;
        VerticalDrawerAdapter.VerticalDrawerViewHolder holder = this.holder;
        // This check sits outside the try block, so a missing adapter throws instead of being
        // logged.
        Objects.requireNonNull(adapter);
        try {
            // The vibration lasts 50 ms. If it throws, the press action and the callback are
            // skipped, because all three share one try block.
            adapter.vibrator.vibrate(50);
            LauncherHomeFragment.getInstance().pressItem(item);
            adapter.listener.onAction(holder);
        } catch (Exception e) {
            Log.d("TAG", "onBindViewHolder: ");
        }
    }
}
