/*
 * Handles errors from the home pages' database subscriptions by writing one fixed debug line under
 * the HomePagerFragment tag. Eleven shared instances, ZERO to TEN, are built in the static block,
 * and HomeScreenClickListener passes TWO as its onError consumer.
 */
package app.listeners;

import android.util.Log;

import app.home.HomePagerFragment;

import java.lang.ref.SoftReference;

/**
 * Error consumer of the home pages' database subscriptions: it only logs. accept does not
 * consult the mode.
 */
public final class PagerErrorLogger
    implements io.reactivex.functions.Consumer<Object> {

    public static final PagerErrorLogger EIGHT;

    public static final PagerErrorLogger FIVE;

    public static final PagerErrorLogger FOUR;

    public static final PagerErrorLogger NINE;

    public static final PagerErrorLogger ONE;

    public static final PagerErrorLogger SEVEN;

    public static final PagerErrorLogger SIX;

    public static final PagerErrorLogger TEN;

    public static final PagerErrorLogger THREE;

    public static final PagerErrorLogger TWO;

    public static final PagerErrorLogger ZERO;

    public final int mode;

    static {
        ZERO = new PagerErrorLogger(0);
        ONE = new PagerErrorLogger(1);
        TWO = new PagerErrorLogger(2);
        THREE = new PagerErrorLogger(3);
        FOUR = new PagerErrorLogger(4);
        FIVE = new PagerErrorLogger(5);
        SIX = new PagerErrorLogger(6);
        SEVEN = new PagerErrorLogger(7);
        EIGHT = new PagerErrorLogger(8);
        NINE = new PagerErrorLogger(9);
        TEN = new PagerErrorLogger(10);
    }

    public PagerErrorLogger(int i10) {
        this.mode = i10;
    }

    @Override
    public final void accept(Object obj) {
        // A non-Throwable argument throws ClassCastException here. The logged message carries no
        // detail from the throwable.
        Throwable th = (Throwable) obj;
        SoftReference<HomePagerFragment> reference = HomePagerFragment.instance;
        Log.d("HomePagerFragment", "onViewCreated: ");
    }
}
