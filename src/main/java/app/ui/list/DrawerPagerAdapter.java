/*
 * Backs a home-page grid of app cells, some of which may be empty placeholders, and gives every
 * cell a fixed size. Drag reorders arrive through onItemMove, which swaps two entries, saves each
 * one's new slot under a key tied to the current home page, and closes any open popup. Taps and
 * long presses on real apps go to listeners made for each cell at bind time. The public items list
 * is filled from outside.
 */
package app.ui.list;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

import com.bumptech.glide.Glide;

import app.model.AppItem;

import app.home.HideAppClickListener;
import app.home.HomePagerFragment;
import app.home.ItemTouchCallback;
import app.home.LauncherHomeFragment;
import app.home.LauncherPrefs;
import app.home.ViewHolderAction;
import util.ViewInflater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DrawerPagerAdapter extends RecyclerView.Adapter implements ItemTouchCallback {

    /**
     * Holds the cell contents in slot order, placeholders included. Binding and the item count
     * read this list directly.
     */
    public List<AppItem> items;
    public final Context context;
    /**
     * Gives the pixel size that every bind writes into each cell's layout params.
     */
    public int itemHeight = 0;
    public int itemWidth = 0;
    public final LauncherPrefs prefs;
    public final Vibrator vibrator;
    /**
     * Receives a cell's holder after a long press on a real app.
     */
    public ViewHolderAction listener;

    public DrawerPagerAdapter(Context context, int itemHeight, int itemWidth, ViewHolderAction listener) {
        this.context = context;
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
        this.listener = listener;
        this.items = new ArrayList<>();
        this.prefs = new LauncherPrefs(context);
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The swap happens first, so item1 is the item now at fromPosition, not the dragged one.
        // For example, moving slot 2 to slot 3 saves the dragged item as 3 and the displaced one
        // as 2.
        Collections.swap(items, fromPosition, toPosition);
        AppItem item1 = items.get(fromPosition);
        AppItem item2 = items.get(toPosition);

        LauncherPrefs prefs = this.prefs;
        // The key joins the item key, an underscore and the page id of the current
        // HomePagerFragment's model. So one app can hold a different slot on each page.
        prefs.writeInt(item2.key + "_" + HomePagerFragment.getInstance().homePagerModel.getId(), toPosition);
        prefs.writeInt(item1.key + "_" + HomePagerFragment.getInstance().homePagerModel.getId(), fromPosition);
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
        // Only the in-memory list shrinks. No saved slot is changed or removed.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public static class DrawerPagerViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;
        public FrameLayout container;

        public DrawerPagerViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.tv_app_name);
            icon = v.findViewById(R.id.app_icon);
            container = v.findViewById(R.id.layoutRowSetting);
            LinearLayout linear = v.findViewById(R.id.innerParent);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View v = ViewInflater.inflate(parent, R.layout.item_row_view_list_app_drawer_pager, parent, false);
        return new DrawerPagerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        DrawerPagerViewHolder viewHolder = (DrawerPagerViewHolder) holder;

        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        // Recycled cells are resized on every bind, so each cell matches the current size fields.
        params.width = itemWidth;
        params.height = itemHeight;
        viewHolder.itemView.setLayoutParams(params);

        viewHolder.container.setTag(position);
        AppItem item = items.get(position);

        // Keys containing "null" mark empty placeholder slots
        if (!item.key.contains("null")) {
            // Glide loads the icon asynchronously into the reused ImageView and replaces any
            // earlier request made for that view.
            Glide.with(context).load(item.icon).into(viewHolder.icon);
            viewHolder.title.setText(item.name);
            viewHolder.itemView.setOnClickListener(new HideAppClickListener(item, 1));
            // New listeners are built on each bind, so they capture the item now in this cell.
            viewHolder.itemView.setOnLongClickListener(new DrawerItemLongClickListener(this, item, viewHolder));
        } else {
            // The transparent drawable clears the icon a recycled cell showed for an earlier app.
            Glide.with(context).load(R.drawable.transparent_bg).into(viewHolder.icon);
            viewHolder.title.setText("");
            // A recycled cell drops the handlers of the app it showed before, and leaves touches
            // to the grid again.
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.itemView.setOnLongClickListener(null);
            viewHolder.itemView.setClickable(false);
            viewHolder.itemView.setLongClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
