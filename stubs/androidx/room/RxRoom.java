package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for the part of androidx.room:room-rxjava2 that LauncherDao_Impl calls (the registry does
 * not serve that artifact). createFlowable runs the query on the database's query executor, then runs
 * it again each time the InvalidationTracker reports a change in one of the given tables, until the
 * subscriber cancels. createSingle runs the query once per subscription.
 */
public final class RxRoom {
    public static final Object NOTHING = new Object();

    private RxRoom() {
    }

    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
                                                 final String[] tableNames, final Callable<T> callable) {
        Scheduler scheduler = Schedulers.from(inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> source) {
                final FlowableEmitter<T> emitter = source.serialize();
                final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                    @Override
                    public void onInvalidated(Set<String> tables) {
                        emit(emitter, callable);
                    }
                };
                database.getInvalidationTracker().addObserver(observer);
                emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
                emit(emitter, callable);
            }
        }, BackpressureStrategy.LATEST).subscribeOn(scheduler);
    }

    private static <T> void emit(FlowableEmitter<T> emitter, Callable<T> callable) {
        // One query at a time per subscription, so an older result can't be delivered after a newer one.
        synchronized (emitter) {
            if (emitter.isCancelled()) {
                return;
            }
            try {
                T value = callable.call();
                if (value != null) {
                    emitter.onNext(value);
                }
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }
    }

    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
