/*
 * Backs one page of the app drawer with a search filter. allItems is the page's full list and
 * filteredItems is what is shown, and every position the view uses indexes filteredItems. The
 * filter replaces filteredItems on the main thread, and an empty query makes it the very same list
 * object as allItems. Drag reorders keep both lists in step and save each app's index in allItems
 * under a key tied to the drawer page.
 */
package app.ui.list;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

import com.bumptech.glide.Glide;

import app.model.AppItem;

import app.home.ActionClickListener;
import app.home.ItemTouchCallback;
import app.home.LauncherHomeFragment;
import app.home.LauncherPrefs;
import app.home.PagerFragment;
import app.home.ViewHolderAction;
import util.ViewInflater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterableDrawerAdapter extends RecyclerView.Adapter implements Filterable, ItemTouchCallback {

    /**
     * Starts as a separate empty list. It shares identity with allItems only after an empty-query
     * filter has published.
     */
    public List<AppItem> filteredItems;
    /**
     * This list is wildcard-typed. The filter casts its entries to AppItem, and moves look entries
     * up with indexOf.
     */
    public List<?> allItems;
    public final Context context;
    public int itemHeight = 0;
    public int itemWidth = 0;
    public ViewHolderAction listener;
    public LauncherPrefs prefs;
    public final Vibrator vibrator;

    public FilterableDrawerAdapter(Context context, int itemHeight, int itemWidth, ViewHolderAction listener) {
        this.context = context;
        this.itemWidth = itemHeight;
        this.itemHeight = itemWidth;
        this.listener = listener;
        this.allItems = new ArrayList<>();
        this.filteredItems = new ArrayList<>();
        this.prefs = new LauncherPrefs(context);
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Positions are indices into filteredItems. What is saved are the whole page's
        // indices.
        Collections.swap(filteredItems, fromPosition, toPosition);
        AppItem item1 = filteredItems.get(fromPosition);
        AppItem item2 = filteredItems.get(toPosition);
        // This is a reference check: when both fields name one list, the swap above has already
        // reordered allItems. Example: allItems is [A, B, C, D] and the filter shows [B, D].
        // Moving 0 to 1 gives [D, B], and allItems becomes [A, D, C, B], so B is saved as 3 and D
        // as 1.
        if (filteredItems != allItems) {
            Collections.swap(allItems, allItems.indexOf(item1), allItems.indexOf(item2));
        }

        LauncherPrefs prefs = this.prefs;
        prefs.writeInt(item2.key + "_" + PagerFragment.getInstance().drawerPageIndex + "_drawer", allItems.indexOf(item2));
        prefs.writeInt(item1.key + "_" + PagerFragment.getInstance().drawerPageIndex + "_drawer", allItems.indexOf(item1));

        if (LauncherHomeFragment.getInstance().popupWindow.isShowing()) {
            LauncherHomeFragment.getInstance().popupWindow.dismiss();
        }
        ItemTouchCallback.notifySwapped(this, fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemSelected(final RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void onItemDismissed(int position) {
        // The item also leaves allItems only when both fields hold the same list. Otherwise the
        // full list keeps it, and the next empty query shows it again.
        filteredItems.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public Filter getFilter() {
        // Each call makes a new filter, and every one of them writes its results back into this
        // adapter.
        return new FilterableDrawerFilter(this);
    }

    public class FilterableViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;

        public FilterableViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.tv_app_name);
            icon = v.findViewById(R.id.app_icon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        final View v = ViewInflater.inflate(viewGroup, R.layout.item_row_view_list_app_drawer_pager, viewGroup, false);
        return new FilterableViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FilterableViewHolder viewHolder = (FilterableViewHolder) holder;

        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        // The size fields are applied again on every bind, so recycled cells follow their current
        // values.
        params.width = itemWidth;
        params.height = itemHeight;
        viewHolder.itemView.setLayoutParams(params);

        AppItem item = filteredItems.get(position);
        Glide.with(context).load(item.icon).into(viewHolder.icon);
        viewHolder.title.setText(item.name);
        // Fresh listeners on each bind capture the item now at this position. The long-press one
        // also gets this adapter and holder, for its vibration and the action callback.
        viewHolder.itemView.setOnClickListener(new ActionClickListener(item, 1));
        viewHolder.itemView.setOnLongClickListener(new FilteredAppLongClickListener(this, item, viewHolder));
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }
}
