/*
 * Backs a row of app shortcut icons that can be reordered by drag. onItemMove swaps two entries
 * and saves each one's new index through PrefManager, keyed only by the app key. Binding shows
 * only the icon and sends taps to HomeScreenClickListener and long presses to
 * ShortcutLongClickListener. That listener reaches back into this adapter for its vibrator and
 * action callback.
 */
package app.ui.list;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;

import com.bumptech.glide.Glide;

import app.model.AppItem;

import app.home.HomeScreenClickListener;
import app.home.ItemTouchCallback;
import app.home.ViewHolderAction;
import util.ViewInflater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShortcutAdapter extends RecyclerView.Adapter implements ItemTouchCallback {

    /**
     * This list is wildcard-typed, and each read casts the entry to AppItem. An entry of another
     * type fails with ClassCastException on bind or move.
     */
    public List<?> items;
    public final Context context;
    public final ViewHolderAction listener;
    public final PrefManager prefs;
    public final Vibrator vibrator;

    public ShortcutAdapter(Context context, ViewHolderAction listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
        this.prefs = new PrefManager(context);
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The swap happens before the reads, so item2 is the dragged item and is saved at
        // toPosition. For example, moving 0 to 2 saves the dragged item as 2 and the displaced one
        // as 0.
        Collections.swap(items, fromPosition, toPosition);
        AppItem item1 = (AppItem) items.get(fromPosition);
        AppItem item2 = (AppItem) items.get(toPosition);

        // The call gets only the app key, with no page id, unlike the drawer adapters.
        prefs.set_pos(item2.key, toPosition);
        prefs.set_pos(item1.key, fromPosition);

        ItemTouchCallback.notifySwapped(this, fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void onItemDismissed(int position) {
        // Only the in-memory list changes. Saved positions stay as they were.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public class ShortcutViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;

        public ShortcutViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.tv_app_name);
            icon = v.findViewById(R.id.app_icon);
            RelativeLayout relative= v.findViewById(R.id.layoutRowSetting);
            LinearLayout linear= v.findViewById(R.id.innerParent);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate(parent, R.layout.item_row_view_default_shot_cut, parent, false);
        return new ShortcutViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShortcutViewHolder viewHolder = (ShortcutViewHolder) holder;
        AppItem item = (AppItem) items.get(position);

        Glide.with(context).load(item.icon).into(viewHolder.icon);
        viewHolder.title.setText(item.name);
        // The name is still set, but 8 is the value of View.GONE, so only the icon shows and takes
        // space.
        viewHolder.title.setVisibility(8);
        viewHolder.itemView.setOnClickListener(new HomeScreenClickListener(item, 2));
        // The long-press listener receives the holder, not the item. It vibrates and hands the
        // holder to the action callback.
        viewHolder.itemView.setOnLongClickListener(new ShortcutLongClickListener(this, viewHolder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
