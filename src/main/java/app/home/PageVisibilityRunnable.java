/*
 * Shows or hides the next-page hint and indicator of LauncherHomeFragment, depending on whether
 * the selected page is the last one.
 */
package app.home;

import android.view.View;

public final class PageVisibilityRunnable implements Runnable{
    public final PagerPageChangeListener owner;
    public final int position;
    public final int lastPosition;

    public PageVisibilityRunnable(PagerPageChangeListener owner, int position, int lastPosition) {
        this.owner = owner;
        this.position = position;
        this.lastPosition = lastPosition;
    }

    @Override
    public void run() {
        PagerPageChangeListener listener=owner;
        int pos=position;
        int last=lastPosition;
        LauncherHomeFragment f=listener.fragment;
        // On the last page both views go INVISIBLE and keep their layout space, e.g. position 2
        // with lastPosition 2 in a three-page pager. On any other page both become VISIBLE.
        if (pos == last) {
            // Visibility is set only when it differs from the target state.
            if (f.binding.nextPageHint.getVisibility() == View.VISIBLE) {
                f.binding.nextPageHint.setVisibility(View.INVISIBLE);
            }
            if (f.binding.nextPageIndicator.getVisibility() == View.VISIBLE) {
                f.binding.nextPageIndicator.setVisibility(View.INVISIBLE);
            }
        } else {
            if (f.binding.nextPageHint.getVisibility() != View.VISIBLE) {
                f.binding.nextPageHint.setVisibility(View.VISIBLE);
            }
            if (f.binding.nextPageIndicator.getVisibility() != View.VISIBLE) {
                f.binding.nextPageIndicator.setVisibility(View.VISIBLE);
            }
        }
    }
}
