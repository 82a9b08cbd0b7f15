/*
 * Shows a vertical list whose first row is a title and whose later rows each hold a nested
 * vertical list of apps. The row count is the size of positions, but its values are never read.
 * getItemViewType marks row 0 as type 0 and every other row as type 1, and onCreateViewHolder
 * inflates the binding that matches. Each type-1 row builds its own AppListAdapter over a copy of
 * the full apps list, so every such row shows the same apps.
 */
package app.home;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

import app.ui.binding.AllAppParentBinding;
import app.ui.binding.FaceBinding;
import app.model.AppItem;

import java.util.ArrayList;
import java.util.List;

public class AppListParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public final Context context;
    public final List<Integer> positions;
    public final List<AppItem> apps;



    public AppListParentAdapter(Context context, List<Integer> positions, List<AppItem> apps) {
        this.context = context;
        this.positions = positions;
        this.apps = apps;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == 0) {
            FaceBinding groupBinding = (FaceBinding) DataBindingUtil.inflate(inflater, R.layout.hide_title, viewGroup, false, DataBindingUtil.getDefaultComponent());
            viewHolder = new TitleViewHolder(groupBinding);
        } else if (viewType == 1) {
            AllAppParentBinding groupBinding = (AllAppParentBinding) DataBindingUtil.inflate(inflater, R.layout.all_app_parent_layout, viewGroup, false, DataBindingUtil.getDefaultComponent());
            viewHolder = new AppGroupViewHolder(groupBinding);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The title holder has nothing to bind, so this branch only logs.
        if (holder.getItemViewType() == 0) {
            Log.d("TAG", "onBindViewHolder: hide app top title layout");
        } else if (holder.getItemViewType() == 1) {
            AppGroupViewHolder viewHolder = (AppGroupViewHolder) holder;

            // A new layout manager and adapter are created on every bind, including when a
            // recycled holder is bound again.
            viewHolder.binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            viewHolder.binding.recyclerView.setHasFixedSize(true);
            AppListAdapter adapter = new AppListAdapter(context, 444);
            // The nested adapter gets its own copy, so later changes to apps reach it only when
            // the row is bound again.
            adapter.items = new ArrayList<>(apps);
            adapter.notifyDataSetChanged();
            viewHolder.binding.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, three positions give row 0 as the title and rows 1 and 2 as app groups.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(FaceBinding binding) {
            super(binding.getRoot());
        }
    }

    public static class AppGroupViewHolder extends RecyclerView.ViewHolder {
        public AllAppParentBinding binding;
        public AppGroupViewHolder(AllAppParentBinding groupBinding) {
            super(groupBinding.getRoot());
            this.binding = groupBinding;
        }
    }


}
