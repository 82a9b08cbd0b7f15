/*
 * Starts dragging the given holder through the pager's touch helper, first setting swiped so that
 * a scroll during the drag cannot collapse the drawer.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;

public class PagerItemCallback implements ViewHolderAction{
    public final PagerFragment pager;
    public PagerItemCallback(PagerFragment pager){
        this.pager = pager;
    }
    @Override
    public void onAction(RecyclerView.ViewHolder viewHolderRefs) {
        this.pager.gestureHandler.swiped = true;
        this.pager.touchHelper.startDrag(viewHolderRefs);
    }
}
