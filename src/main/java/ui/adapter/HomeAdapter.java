/*
 * Shows a fixed array of HomeItem entries as tappable tiles, each with an icon and a title.
 * Binding picks one of two image views by the title. The tile's container gets a
 * HomeItemClickListener that holds this adapter and the row's position, and that listener hands
 * the tap on to the stored listener.
 */
package ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

import util.ViewInflater;

import model.HomeItem;

public class HomeAdapter extends RecyclerView.Adapter {
    public final HomeItem[] items;
    /**
     * HomeItemClickListener reads this on each tap; this class itself does not use it.
     */
    public HomeActionListener listener;

    public HomeAdapter(Context context, HomeItem[] items, HomeActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.activity_home_adapter, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeViewHolder homeViewHolder = (HomeViewHolder) holder;
        // The match is exact and case-sensitive, so only a tile titled exactly "Hide App" uses
        // hideAppIconView. Both branches set both visibilities because a recycled holder may still
        // show the other view from its last row.
        if (items[position].title.equals("Hide App")) {
            homeViewHolder.hideAppIconView.setVisibility(View.VISIBLE);
            homeViewHolder.iconView.setVisibility(View.GONE);
            homeViewHolder.hideAppIconView.setImageResource(items[position].icon);
        } else {
            homeViewHolder.hideAppIconView.setVisibility(View.GONE);
            homeViewHolder.iconView.setVisibility(View.VISIBLE);
            homeViewHolder.iconView.setImageResource(items[position].icon);
        }

        homeViewHolder.titleView.setText(items[position].title);

        // Set an OnClickListener on the container LinearLayout
        homeViewHolder.container.setOnClickListener(new HomeItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    /**
     * Looks up the tile's views once per created row.
     */
    public static class HomeViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView, hideAppIconView;
        public LinearLayout container;

        public HomeViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.name);
            iconView = itemView.findViewById(R.id.image);
            container = itemView.findViewById(R.id.linear);
            hideAppIconView = itemView.findViewById(R.id.image_hide_app);
        }
    }

    /**
     * This interface declares no methods; it only gives a type to the listener passed to the
     * constructor.
     */
    public interface HomeActionListener {
    }
}
