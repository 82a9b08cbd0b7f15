/*
 * Handles a long press on a shortcut. It vibrates for 50 ms, passes the row's holder to the
 * adapter's action callback, and always consumes the press.
 */
package app.ui.list;

import android.view.View;

public final class ShortcutLongClickListener implements View.OnLongClickListener {
    public final ShortcutAdapter adapter;
    public final ShortcutAdapter.ShortcutViewHolder viewHolder;

    public ShortcutLongClickListener(ShortcutAdapter adapter, ShortcutAdapter.ShortcutViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View v) {
        ShortcutAdapter adapter = this.adapter;
        ShortcutAdapter.ShortcutViewHolder viewHolder = this.viewHolder;
        // There is no try block here, so a failure in either call reaches the caller.
        adapter.vibrator.vibrate(50);
        adapter.listener.onAction(viewHolder);
        return true;
    }
}
