package app.home;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands each view holder it receives to the dock's helper, the launcher's dockTouchHelper.
 */
public class ViewHolderFragmentAction implements ViewHolderAction{
    public final HomePagerFragment fragment;

    public ViewHolderFragmentAction(HomePagerFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onAction(RecyclerView.ViewHolder holder) {
        LauncherHomeFragment.getInstance().dockTouchHelper.startDrag(holder);
    }
}
