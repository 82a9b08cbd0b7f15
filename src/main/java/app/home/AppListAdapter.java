/*
 * RecyclerView adapter for app lists that has two presentations, chosen once by the constructor's
 * mode. Mode 333 inflates hidden_app_layout tiles, where an item whose package name is "add_item"
 * becomes an add tile and every other item opens or long-presses its app. Mode 444 inflates
 * all_app_layout rows, whose checkboxes keep selectedItems in step through SelectionListener.
 * Callers fill items, and getItemCount follows its size. Each holder looks up the views of both
 * layouts, and binding touches only the ones that belong to its mode.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.AppItem;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.AppListActivity;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final int mode;
    /**
     * Both modes cast every element to AppItem while binding, so an element of any other type
     * throws ClassCastException.
     */
    public List<?> items;
    /**
     * SelectionListener adds and removes entries here, so the list holds the checked items in the
     * order they were checked.
     */
    public List<AppItem> selectedItems;


    /**
     * The ids missing from the inflated layout leave their fields null: mode 333 uses icon and
     * name, and mode 444 uses image, title and checkBox.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {

        public   ImageView icon;
        public   TextView name;
        public   ImageView image;
        public   TextView title;
        public   CheckBox checkBox;

        public AppViewHolder(View itemView) {
            super(itemView);
             icon = itemView.findViewById(R.id.app_icon);
             name = itemView.findViewById(R.id.tv_app_name);
             image = itemView.findViewById(R.id.img_view);
             title = itemView.findViewById(R.id.tv_title);
             checkBox = itemView.findViewById(R.id.checkbox);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutResource;
        View view = null;

        // The layout depends on the adapter's mode, not on viewType, so every holder of one
        // adapter shares one layout.
        switch (mode) {
            case 333: {
                layoutResource = R.layout.hidden_app_layout;
                view = inflater.inflate(layoutResource, parent, false);
                break;
            }
            case 444: {
                layoutResource = R.layout.all_app_layout;
                view = inflater.inflate(layoutResource, parent, false);
                break;
            }
        }

        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;

        switch (mode) {
            case 333:
                AppItem listItem = (AppItem) items.get(position);
                // The package name "add_item" marks a placeholder entry that stands for the add
                // action rather than for an installed app.
                if (listItem.packageName.equals("add_item")) {
                    Glide.with(context)
                            .load(R.drawable.ic_baseline_add_24)
                            .into(viewHolder.icon);

                    viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.gray_text_color));
                    viewHolder.name.setText("Hide");
                    viewHolder.itemView.setOnClickListener(HideListClickListener.INSTANCE);
                    // A recycled app tile's long press and tint are not the add tile's.
                    viewHolder.itemView.setOnLongClickListener(null);
                } else {
                    // A holder recycled from the add tile still carries its gray tint, which would
                    // otherwise show on this app's icon.
                    viewHolder.icon.clearColorFilter();
                    Glide.with(context)
                            .load(listItem.icon)
                            .into(viewHolder.icon);
                    viewHolder.name.setText(listItem.name);
                    viewHolder.itemView.setOnClickListener(new ActionClickListener(listItem, 0));
                    viewHolder.itemView.setOnLongClickListener(new AppLongClickListener(listItem));
                }
                break;
            case 444:
                AppItem currentItem = (AppItem) items.get(position);
                Glide.with(context)
                        .load(currentItem.icon)
                        .into(viewHolder.image);
                viewHolder.title.setText(currentItem.name);
                // A tap on the row goes to CheckToggleListener, and checkbox state changes go to
                // SelectionListener, which adds currentItem to selectedItems or removes it.
                viewHolder.itemView.setOnClickListener(new CheckToggleListener(this, viewHolder, currentItem));
                // The listener is replaced on every bind, so a recycled checkbox reports changes
                // for the item it now shows.
                viewHolder.checkBox.setOnCheckedChangeListener(new SelectionListener(this, currentItem));
                // The activity's container is reached through its static instance, and its click
                // listener is set again with a new HideAppClickListener each time a row is bound.
                AppListActivity binding = AppListActivity.getInstance();
                binding.binding.containerLayout.setOnClickListener(new HideAppClickListener(this,0));
                break;
        }
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Lists are created only for modes 333 and 444, and in any other mode items stays null.
     */
    public AppListAdapter(Context context,int mode) {
        this.context = context;
        this.mode = mode;
        if(mode == 444 || mode == 333){
            this.items =  new ArrayList<>();
            selectedItems = new ArrayList<>();
        }

    }
}
