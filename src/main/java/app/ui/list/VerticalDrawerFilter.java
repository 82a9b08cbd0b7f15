/*
 * Narrows the vertical drawer's shown apps to those whose names contain the query, ignoring case.
 * It then pushes the result into the adapter's static shown list and redraws everything. The work
 * runs through the Filter framework, which filters off the main thread.
 */
package app.ui.list;

import android.widget.Filter;

import app.model.AppItem;

import java.util.ArrayList;
import java.util.List;

public class VerticalDrawerFilter extends Filter {
    public final VerticalDrawerAdapter adapter;

    public VerticalDrawerFilter(VerticalDrawerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        String query = constraint.toString();
        // The adapter takes the result in publishResults, on the main thread.
        List<AppItem> filteredApps;
        if (query.isEmpty()) {
            // Uses the full list itself, not a copy, so the adapter can tell by reference that the
            // view is unfiltered.
            filteredApps = adapter.allApps;
        } else {
            List<AppItem> filteredList = new ArrayList<>();
            for (AppItem app : adapter.allApps) {
                // Both sides are lower-cased in the default locale, so the query "CALC" matches
                // "Calculator".
                if (app.name.toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(app);
                }
            }
            filteredApps = filteredList;
        }

        FilterResults results = new FilterResults();
        results.values = filteredApps;
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        adapter.filteredApps = (List<AppItem>) results.values;
        // This is a full rebind, because the new subset can differ from the old one anywhere.
        adapter.notifyDataSetChanged();
    }
}
