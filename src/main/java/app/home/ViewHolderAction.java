/*
 * Callback that takes a RecyclerView view holder, as PagerItemCallback does to start a drag.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderAction {
    void onAction(RecyclerView.ViewHolder holder);
}
