package app.home;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hooks for moving, dismissing and selecting items by touch.
 */
public interface ItemTouchCallback {
    boolean onItemMove(int fromPosition, int toPosition);
    void onItemDismissed(int position);

    void onItemSelected(RecyclerView.ViewHolder viewHolder);

    /**
     * Shows a swap of two items. For adjacent positions one move is the swap; farther apart, the
     * other item then moves on to the slot the dragged one left.
     */
    static void notifySwapped(RecyclerView.Adapter<?> adapter, int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition, toPosition);
        if (Math.abs(fromPosition - toPosition) > 1) {
            adapter.notifyItemMoved(fromPosition < toPosition ? toPosition - 1 : toPosition + 1, fromPosition);
        }
    }
}
