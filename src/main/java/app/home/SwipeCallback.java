/*
 * ItemTouchHelper callback that passes moves, swipes and selection starts to an ItemTouchCallback
 * host and draws the item itself. A swipe fades the item as it slides sideways. A drag lifts the
 * item above its siblings and moves it with the finger. clearView restores the saved elevation,
 * position and opacity when the interaction ends, then notifies the holder if it is an
 * ItemTouchViewHolder.
 */
package app.home;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

public class SwipeCallback extends ItemTouchHelper.Callback {


    public final ItemTouchCallback host;
    public SwipeCallback(ItemTouchCallback host){
        this.host = host;
    }

    // Items are dragged in any direction; the host saves the new order.
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The swipe flags are 0, so items cannot be swiped away, and under these flags onSwiped
        // and the swipe branch of onChildDraw are never reached.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The host's return value decides whether ItemTouchHelper treats the move as done. Either
        // position can be RecyclerView.NO_POSITION while a layout change is pending.
        return host.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        host.onItemDismissed(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes a null holder when the state returns to idle, so the host is told
        // only when a drag or swipe starts.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            host.onItemSelected(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }


    @Override
    public void clearView(RecyclerView parentView, RecyclerView.ViewHolder viewHolderRefs) {
        // clearView overrides the default cleanup, so it must undo everything onChildDraw changed:
        // the elevation, translation and opacity.
        View holder = viewHolderRefs.itemView;
        Object oValue = holder.getTag(R.id.item_touch_helper_previous_elevation);
        if (oValue instanceof Float) {
            float elevation = (Float) oValue;
            ViewCompat.setElevation(holder, elevation);
        }

        // Clearing the tag lets the next drag save the item's elevation again.
        holder.setTag(R.id.item_touch_helper_previous_elevation, null);
        holder.setTranslationX(0F);
        holder.setTranslationY(0F);
        viewHolderRefs.itemView.setAlpha(1F);
        if (viewHolderRefs instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolderRefs).onItemClear();
        }

    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Action state 1 is a swipe: fade the item out as it moves sideways
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // The opacity falls with the sideways distance. Example: with a width of 400, dX of
            // -100 gives an alpha of 0.75, and a slide of the full width gives 0.
            final float alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            View holder = viewHolder.itemView;
            // The null tag check limits this step to the first frame of a drag, so the saved value
            // is the elevation the item had before it was lifted.
            if (isCurrentlyActive && holder.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                // The elevation is boxed as a Float, which is the type clearView checks for before
                // restoring it.
                Float previousElevation = ViewCompat.getElevation(holder);

                int childCount = recyclerView.getChildCount();
                float maxElevation = 0.0F;

                for (int i = 0; i < childCount; ++i) {
                    View child = recyclerView.getChildAt(i);
                    float childElevation;
                    if (child != holder) {
                        childElevation = ViewCompat.getElevation(child);
                        if (childElevation > maxElevation) {
                            maxElevation = childElevation;
                        }
                    }

                }

                // The dragged item is raised one unit above the highest sibling. Example: with
                // siblings at elevations 0, 2 and 4, it gets 5.
                ViewCompat.setElevation(holder, maxElevation + 1.0F);
                holder.setTag(R.id.item_touch_helper_previous_elevation, previousElevation);
            }

            // Outside a swipe, the item follows the finger on both axes.
            holder.setTranslationX(dX);
            holder.setTranslationY(dY);
        }
    }
}
