package app.home;

/**
 * A view holder that restores its look when a drag or swipe ends.
 */
public interface ItemTouchViewHolder {
    void onItemClear();
}
