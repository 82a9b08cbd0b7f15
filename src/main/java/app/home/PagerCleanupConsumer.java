/*
 * Takes the page's shortcut list, a List of PagerShotCutModel, and makes two independent deletes
 * for each entry. It then deletes the page model itself on an io thread, with results on the main
 * thread. The completion and error callbacks differ between a non-empty and an empty list.
 */
package app.home;

import android.util.Log;

import app.listeners.CallbackAdapter;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.PagerShotCutModel;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Removes every shortcut of the page from home (hidden apps keep theirs) and from pager info, then
 * deletes the page's own record.
 */
public class PagerCleanupConsumer implements io.reactivex.functions.Consumer<Object> {
    /**
     * Supplies the database manager, the page model to delete and the disposable slot.
     */
    public final HomePagerFragment fragment;
    public PagerCleanupConsumer(HomePagerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void accept(Object obj) {
        List list = (List) obj;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {

                try {
                    // A hidden app keeps its record, so it stays hidden when its page goes.
                    String packageName = ((PagerShotCutModel) list.get(i)).getPackageName();
                    // If hiddenApps is null, the exception is caught here, so the home record
                    // stays but the pager-info delete below still runs.
                    if (LauncherHomeFragment.getInstance().hiddenApps.stream().noneMatch(hidden -> hidden.getPackageName().equals(packageName)))
                        fragment.roomDbManager.remove_item_from_home(packageName,fragment);
                } catch (Exception e) {
                    Log.d("HomePagerFragment", "accept: ");
                }

                try {
                    // A separate try, so a failed home removal does not stop this delete or the
                    // remaining entries. Deletes are scoped to the current pageGroupId.
                    fragment.roomDbManager.deletePagerInfo(((PagerShotCutModel) list.get(i)).getPackageName(), LauncherHomeFragment.getInstance().pageGroupId);
                } catch (Exception e) {
                    Log.d("HomePagerFragment", "accept: ");
                }

            }
            Log.d("HomePagerFragment", "accept: ok");
            Completable deleteCompletable = fragment.roomDbManager.getLauncherRoomDb().getLauncherDaoInstance().delete(fragment.homePagerModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // The error consumer comes first and the completion action second. A failure reaches
            // LauncherCallback type 0, which posts ActionRunnable kind 8; success posts
            // ACCEPT_TASK through MainThreadPostRunnable.
            CallbackCompletableObserver observer = new CallbackCompletableObserver(new LauncherCallback(this,0), MainThreadPostRunnable.INSTANCE);
            deleteCompletable.subscribe(observer);
            // Replaces fragment.disposable so onDestroy() can cancel the pending delete.
            fragment.disposable = observer;


        } else {
            Log.d("HomePagerFragment", "accept: not ok");
            Completable deleteCompletable = fragment.roomDbManager.getLauncherRoomDb().getLauncherDaoInstance().delete(fragment.homePagerModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // With nothing to remove, failures go to CallbackAdapter kind 2, and success posts
            // PagerRefreshRunnable through MainThreadPostTask.
            CallbackCompletableObserver observer = new CallbackCompletableObserver(new CallbackAdapter(this, 2), MainThreadPostTask.INSTANCE);
            deleteCompletable.subscribe(observer);
            fragment.disposable = observer;
        }

    }
}
