/*
 * Routes a click to one of three actions chosen by type, with data holding the object that action
 * needs. Types 0 and 1 pass an AppItem to the HomeActivity or LauncherHomeFragment singleton. Any
 * other type treats data as a HomePagerFragment and starts an asynchronous row count.
 */
package app.home;

import android.util.Log;
import android.view.View;

import app.model.AppItem;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;

import java.util.Objects;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch. HomePagerFragment passes 2 for its last-page button, which falls to
     * default.
     */
    public final int type;
    /**
     * Must be an AppItem for types 0 and 1 and a HomePagerFragment otherwise, or the cast throws
     * ClassCastException.
     */
    public final Object data;


    public ActionClickListener(Object obj, int i) {
        this.type = i;
        this.data = obj;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0:
                AppItem item = (AppItem)data;
                // Failures, such as a missing HomeActivity instance, are only logged, so the click
                // does nothing.
                try {
                    HomeActivity.getInstance().onHiddenItemClick(item);
                } catch (Exception e) {
                    Log.d("TAG", "onBindViewHolder: ");
                }
                return;
            case 1:
                item = (AppItem)data;
                // Unlike case 0, this call is not wrapped, so an exception here reaches the click
                // dispatcher.
                LauncherHomeFragment.getInstance().pressItem(item);
                break;
            // Counts rows off the io scheduler and delivers the count to AddPageConsumer kind 0 on the
            // main scheduler; errors go to PageCountErrorConsumer.
            default:
                HomePagerFragment homePagerFragment = (HomePagerFragment) data;
                Single<Integer> countSingle = homePagerFragment.roomDbManager.getLauncherRoomDb().getLauncherDaoInstance().countRows();
                Scheduler ioScheduler = Schedulers.io();
                // Fails fast with NullPointerException before anything is subscribed or stored.
                Objects.requireNonNull(countSingle);
                Objects.requireNonNull(ioScheduler, "scheduler is null");
                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                AddPageConsumer onSuccess = new AddPageConsumer(homePagerFragment, 0);
                PageCountErrorConsumer onError = new PageCountErrorConsumer(homePagerFragment);
                ConsumerSingleObserver<Integer> observer = new ConsumerSingleObserver<>(onSuccess, onError);
                // subscribeOn runs the query on an io thread, and observeOn delivers to the
                // consumers on the main thread, where they may touch views.
                countSingle.subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(observer);
                // Stored so onDestroy() can dispose the count if the fragment is torn down before the
                // result arrives.
                homePagerFragment.disposable = observer;
                return;
        }
    }
}
