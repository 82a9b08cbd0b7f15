package app.listeners;

import android.util.Log;

import app.home.HomePagerFragment;

import java.lang.ref.SoftReference;

/**
 * Callback holder with no state beyond its mode, which accept does not consult.
 */
public final class CallbackSelector
    implements io.reactivex.functions.Consumer<Object> {

    public static final CallbackSelector EIGHT;

    public static final CallbackSelector FIVE;

    public static final CallbackSelector FOUR;

    public static final CallbackSelector NINE;

    public static final CallbackSelector ONE;

    public static final CallbackSelector SEVEN;

    public static final CallbackSelector SIX;

    public static final CallbackSelector TEN;

    public static final CallbackSelector THREE;

    public static final CallbackSelector TWO;

    public static final CallbackSelector ZERO;

    public final int mode;

    static {
        ZERO = new CallbackSelector(0);
        ONE = new CallbackSelector(1);
        TWO = new CallbackSelector(2);
        THREE = new CallbackSelector(3);
        FOUR = new CallbackSelector(4);
        FIVE = new CallbackSelector(5);
        SIX = new CallbackSelector(6);
        SEVEN = new CallbackSelector(7);
        EIGHT = new CallbackSelector(8);
        NINE = new CallbackSelector(9);
        TEN = new CallbackSelector(10);
    }

    public CallbackSelector(int i10) {
        this.mode = i10;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        SoftReference<HomePagerFragment> reference = HomePagerFragment.instance;
        Log.d("HomePagerFragment", "onViewCreated: ");
    }
}
