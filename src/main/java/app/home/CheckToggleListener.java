/*
 * Row click handler that flips the row's checkbox, so tapping anywhere on the row acts like
 * tapping the box. The adapter and app are stored, but only the adapter is checked for null.
 */
package app.home;

import android.view.View;

import app.model.AppItem;

import java.util.Objects;

public final class CheckToggleListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final AppItem app;
    public final AppListAdapter.AppViewHolder holder;


    @Override
    public final void onClick(View view) {
        AppListAdapter appListAdapter = this.adapter;
        AppListAdapter.AppViewHolder appViewHolder = this.holder;
        AppItem appItem = this.app;
        // Throws NullPointerException before the checkbox changes if the listener was built
        // without an adapter.
        Objects.requireNonNull(appListAdapter);
        // The checkbox state decides the direction; its SelectionListener keeps selectedItems in
        // step.
        if (!appViewHolder.checkBox.isChecked()) {
            appViewHolder.checkBox.setChecked(true);
        } else {
            appViewHolder.checkBox.setChecked(false);
        }
    }

     public CheckToggleListener(AppListAdapter appListAdapter, AppListAdapter.AppViewHolder appViewHolder, AppItem appItem) {
        this.adapter = appListAdapter;
        this.holder = appViewHolder;
        this.app = appItem;
    }
}
