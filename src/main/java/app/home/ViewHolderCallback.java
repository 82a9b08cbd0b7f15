/*
 * Starts dragging the given row with the dragTouchHelper of the task's outer LauncherHomeFragment,
 * looked up at each call rather than captured.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderCallback implements ViewHolderAction {
    public final LauncherHomeFragment.LoadAppsTask outer;

    @Override
    public void onAction(RecyclerView.ViewHolder holder) {
        outer.outer.dragTouchHelper.startDrag(holder);
    }

    public ViewHolderCallback(LauncherHomeFragment.LoadAppsTask outerInstance) {
        this.outer = outerInstance;
    }
}
