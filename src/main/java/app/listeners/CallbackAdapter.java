/*
 * Reacts to an RxJava callback by queuing a cleanup runnable for the page-delete consumer on the
 * application handler.
 */
package app.listeners;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;

import app.home.PagerCleanupConsumer;
import app.ui.ActionRunnable;

import java.util.Objects;

/**
 * Error callback of a page delete: target must be the PagerCleanupConsumer.
 */
public final class CallbackAdapter
    implements io.reactivex.functions.Consumer<Object> {

    public final int mode;

    public final Object target;

    public CallbackAdapter(Object obj, int i10) {
        this.mode = i10;
        this.target = obj;
    }

    /**
     * Casts the target first, then the argument, so a non-Throwable argument throws
     * ClassCastException and a null target fails at requireNonNull before anything is posted. The
     * cleanup itself runs later, as ActionRunnable mode 8.
     */
    @Override
    public final void accept(Object obj) {
        PagerCleanupConsumer pagerCleanupConsumer = (PagerCleanupConsumer) this.target;
        Throwable th = (Throwable) obj;
        Objects.requireNonNull(pagerCleanupConsumer);
        MyApplication.handler.post(new ActionRunnable(pagerCleanupConsumer, 8));
    }
}
