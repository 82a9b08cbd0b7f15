/*
 * Backs the vertical app drawer with search. allApps holds every app and filteredApps the shown
 * subset, and the view's positions index filteredApps. VerticalDrawerFilter replaces filteredApps
 * and uses the allApps object itself on an empty query. Drag moves keep both lists in step and
 * save each app's index in allApps under its key plus "_vertical_drawer". Taps and long presses go
 * to listeners made at bind time.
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

import app.home.ItemTouchCallback;
import app.home.LauncherHomeFragment;
import app.home.LauncherPrefs;
import app.home.ViewHolderAction;
import util.ViewInflater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VerticalDrawerAdapter extends RecyclerView.Adapter implements Filterable, ItemTouchCallback {

    /**
     * This field is static, so all instances and the filter share one pair of lists. Building any
     * new adapter replaces both lists for every instance.
     */
    public static List<AppItem> allApps;
    /**
     * Shares identity with allApps only after an empty-query filter has published. Before that it
     * is a separate empty list.
     */
    public static List<AppItem> filteredApps;
    public final Context context;
    public int itemHeight = 0;
    public int itemWidth = 0;
    public ViewHolderAction listener;
    public LauncherPrefs prefs;
    public final Vibrator vibrator;

    public VerticalDrawerAdapter(Context context, int itemHeight, int itemWidth, ViewHolderAction listener) {
        this.context = context;
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
        this.listener = listener;
        this.allApps = new ArrayList<>();
        this.filteredApps = new ArrayList<>();
        this.prefs = new LauncherPrefs(context);
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Positions are indices into filteredApps. Reordering while a search is active saves
        // indices within allApps, which takes the same swap.
        Collections.swap(filteredApps, fromPosition, toPosition);
        AppItem item1 = filteredApps.get(fromPosition);
        AppItem item2 = filteredApps.get(toPosition);
        // This is a reference check: if the shown list is allApps itself, the first swap has
        // already reordered it. Example: allApps is [A, B, C], filtered to [A, C]. Moving 0 to 1
        // gives [C, A], and allApps becomes [C, B, A], so A is saved as 2 and C as 0.
        if (filteredApps != allApps) {
            Collections.swap(allApps, allApps.indexOf(item1), allApps.indexOf(item2));
        }

        LauncherPrefs prefs = this.prefs;
        prefs.writeInt(item2.key + "_vertical_drawer", allApps.indexOf(item2));
        prefs.writeInt(item1.key + "_vertical_drawer", allApps.indexOf(item1));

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
        // The app also leaves allApps only when both fields name the same list. Otherwise it comes
        // back on the next empty query.
        filteredApps.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public Filter getFilter() {
        return new VerticalDrawerFilter(this);
    }

    public static class VerticalDrawerViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;

        public VerticalDrawerViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.tv_app_name);
            icon = v.findViewById(R.id.app_icon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View v = ViewInflater.inflate(parent, R.layout.item_row_view_list_app_drawer_pager, parent, false);
        return new VerticalDrawerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        VerticalDrawerViewHolder viewHolder = (VerticalDrawerViewHolder) holder;

        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        // The size is applied again on every bind, so recycled rows take the current size fields.
        params.width = itemWidth;
        params.height = itemHeight;
        viewHolder.itemView.setLayoutParams(params);

        AppItem item = filteredApps.get(position);
        Glide.with(context).load(item.icon).into(viewHolder.icon);
        viewHolder.title.setText(item.name);
        // Fresh listeners on each bind capture the current item. The tap listener also gets this
        // adapter, for its vibrator and callback, while the long-press one takes only the item.
        viewHolder.itemView.setOnClickListener(new DrawerAppClickListener(this, item, viewHolder));
        viewHolder.itemView.setOnLongClickListener(new AppLongClickListener(item));
    }

    @Override
    public int getItemCount() {
        return filteredApps.size();
    }
}
