/*
 * Keeps the adapter's selectedItems in step with one row's checkbox: a check adds the item and an
 * uncheck removes it.
 */
package app.home;

import android.widget.CompoundButton;

import app.model.AppItem;

import java.util.List;

public  final class SelectionListener implements CompoundButton.OnCheckedChangeListener {
    public final AppListAdapter adapter;
    public final AppItem item;

    public SelectionListener(AppListAdapter adapter, AppItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppListAdapter adapter = this.adapter;
        AppItem item = this.item;
        List<AppItem> selectedItems = adapter.selectedItems;

        if (isChecked) {
            selectedItems.add(item);
        } else {
            // List.remove takes out only the first element equal to item, and does nothing if the
            // item is absent.
            selectedItems.remove(item);
        }
    }
}
