/*
 * Filters a drawer page's apps by a case-insensitive substring of the name, away from the main
 * thread. It then installs the result as the adapter's shown list and redraws everything. An empty
 * query yields the adapter's full list itself, not a copy.
 */
package app.ui.list;

import android.widget.Filter;

import app.model.AppItem;

import java.util.ArrayList;
import java.util.List;

public class FilterableDrawerFilter extends Filter {
    public final FilterableDrawerAdapter adapter;

    public FilterableDrawerFilter(FilterableDrawerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        List list;
        String query = constraint.toString();
        if (query.isEmpty()) {
            // Returning the same object lets the adapter's move handler see by reference that the
            // view is unfiltered.
            list = adapter.allItems;
        } else {
            ArrayList arrayList = new ArrayList();
            for (Object obj : adapter.allItems) {
                String str = ((AppItem) obj).name;
                // Both sides are lower-cased in the default locale, so the query "cal" matches
                // "Calculator".
                if (str.toLowerCase().contains(query.toLowerCase())) {
                    arrayList.add(obj);
                }
            }
            list = arrayList;
        }
        // The adapter takes the list in publishResults, on the main thread.
        FilterResults filterResults = new FilterResults();
        filterResults.values = list;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        adapter.filteredItems = (List) filterResults.values;
        // This is a full change notice, because the new list may differ from the old one anywhere.
        adapter.notifyDataSetChanged();
    }
}
