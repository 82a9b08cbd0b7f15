package app.home;

import android.widget.Toast;

/**
 * Error callback of the page count: target must be the HomePagerFragment.
 */
public final class PageCountErrorConsumer implements io.reactivex.functions.Consumer<Object> {
    public final Object target;

    public PageCountErrorConsumer(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        HomePagerFragment fragment=(HomePagerFragment) target;
        Throwable throwable = (Throwable) o;
        // The throwable is not logged; the user only sees a short toast.
        Toast.makeText(fragment.activity, "failed to count", Toast.LENGTH_SHORT).show();
    }
}
