package app.home;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hooks for moving, dismissing and selecting items by touch.
 */
public interface ItemTouchCallback {
    boolean onItemMove(int fromPosition, int toPosition);
    void onItemDismissed(int position);

    void onItemSelected(RecyclerView.ViewHolder viewHolder);
}
