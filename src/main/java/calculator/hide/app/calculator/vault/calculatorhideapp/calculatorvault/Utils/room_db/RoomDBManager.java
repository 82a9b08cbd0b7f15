/*
 * Keeps a launcher's app list, its home pager pages and the per-page app shortcuts in a Room
 * database, and runs each DAO call on the RxJava io scheduler. Results and outcomes reach caller
 * callbacks on the Android main thread. The constructor builds the database once, and every method
 * reaches the tables through getLauncherDaoInstance(). The blocking helpers _exists,
 * checkHiddenStatus and checkPager are called from inside Completable.fromAction bodies that
 * already run on io. The insert methods check each package before writing, so existing rows are
 * left alone, and hidden status is kept as the strings "true" and "false".
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.room.Room;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;

import app.home.DataExistCallback;
import app.home.HomePagerCallback;
import app.home.HomePagerFragment;
import app.home.InsertCallback;
import app.home.InsertPagerCallback;
import app.home.LauncherHomeFragment;
import app.home.PagerRefreshRunnable;
import app.home.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Each instance builds its own database object in its constructor, so a second RoomDBManager opens
 * a second handle on the same file rather than sharing this one.
 */
public class RoomDBManager {
    private final Context context;

    /**
     * Callers that use the returned database directly bypass the io/main-thread scheduling that
     * the methods below apply.
     */
    public LauncherRoomDb getLauncherRoomDb() {
        return launcherRoomDb;
    }

    private final LauncherRoomDb launcherRoomDb;



    public RoomDBManager(Context context){
        this.context =context;
        // The directory comes from MyApplication, and the database file inside it is named
        // launcherpathInfo.
        String path = MyApplication.get_launcher_db_path(context);

        // build() sets up the database without opening it, so constructing on the main thread does
        // no disk query; the builder does not allow main-thread queries, so each DAO call must run
        // off the main thread.
        launcherRoomDb = Room.databaseBuilder(context, LauncherRoomDb.class,path+"/launcherpathInfo").build();

    }

    /*db data exist or not check method*/
    public void checkDataExistOrNot(String address,int code, DataExistCallback dataExistCallback) {
        // The Single is cold, so no query runs until subscribe is called below.
        Single<Boolean> single = doesDataExist(address);
        // On success the callback gets the boolean together with the caller's code, so one
        // callback can tell several requests apart; on error the failure is only logged and the
        // callback is never called.
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                val-> dataExistCallback.
                        isDataExist(val,code),
                onError ->{
                    Log.d("TAG", "checkDataExistOrNot: ");
                }
        );

    }
    /*single-observable-for-checking-data-exist-or-not*/
    public Single<Boolean> doesDataExist(String addresses) {
        // The DAO returns a row count for the address, and map turns it into a boolean, so 0 gives
        // false and 3 gives true.
        Single<Integer> countSingle = launcherRoomDb.getLauncherDaoInstance().
                check_data_exist_or_not(addresses);
        return countSingle.map((Integer val) -> val > 0);
    }



    /**
     * Each list the DAO Flowable emits is passed on with the same code, so onNext may fire more
     * than once if the Flowable emits again before onComplete.
     */
    public void get_all_favorite_list(int code, ResultCallback passDataFromDb,String status) {
        launcherRoomDb.getLauncherDaoInstance()
                .getAllByStatusLiveData(status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<List<AppInformation>>() {


                    @Override
                    public void onNext(List<AppInformation> appInformationList) {
                        passDataFromDb.onNext(code,appInformationList);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        passDataFromDb.onError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        passDataFromDb.onComplete(code);
                    }
                });

    }

    /*getting all apps with the given hidden status from table*/
    public Flowable<List<AppInformation>> get_all_hidden_app_list(String status) {
        return launcherRoomDb.getLauncherDaoInstance().getAllByStatusLiveData(status);
    }

    /*checking item exist before insertion*/
    public boolean _exists(String packageName) {
        return launcherRoomDb.getLauncherDaoInstance().exists(packageName)>0;
    }
    public boolean  checkHiddenStatus(String packageName) {
        // Returns true only when the stored status is exactly "true"; "false" or any other string
        // gives false.
        return launcherRoomDb.getLauncherDaoInstance().get_hidden_status(packageName).equals("true");
    }


    /*inserting list into database*/
    public void addDefault(List<AppInformation> appInformation, InsertCallback dbCallBack, long pageId) {
        // The per-item loop runs on io because subscribeOn applies to the whole chain wherever it
        // appears, while observeOn sends the final callbacks to the main thread.
        Completable.fromAction(new Action(){
            @Override
            public void run() {
                // Each package is handled alone inside its own try, so a failure on one item is
                // logged and the loop moves on to the next.
                for (int i =0;i<appInformation.size();i++){
                    try {
                        // A new package gets an app row plus a shortcut row tying it to pageId; an
                        // existing package gets no new shortcut row.
                        if (!_exists(appInformation.get(i).getPackageName())) {
                            try {
                                // This insert and the shortcut insert below have separate try
                                // blocks, so the shortcut is still attempted if this insert
                                // throws.
                                launcherRoomDb.getLauncherDaoInstance().insert_info(appInformation.get(i));
                            } catch (Exception e) {
                                Log.d("TAG", "run: ");
                            }

                            try {
                                PagerShotCutModel pagerShotCutModel=new PagerShotCutModel(pageId,
                                        appInformation.get(i).getPackageName());
                                launcherRoomDb.getLauncherDaoInstance().insert_pager_info(pagerShotCutModel);

                            } catch (Exception e) {
                                Log.d("TAG", "run: ");
                            }

                        } else {
                            try {
                                // For an existing package whose status is not "true", the stored
                                // status is rewritten to "false". For example, with items A (new),
                                // B (stored "true") and C (stored "false"), A is inserted with a
                                // shortcut, B is untouched, and C is set to "false" again.
                                if (!checkHiddenStatus(appInformation.get(i).getPackageName())) {
                                    try {
                                        // blockingAwait runs the update synchronously on the
                                        // current io thread, so it finishes before the loop moves
                                        // to the next item.
                                        launcherRoomDb.getLauncherDaoInstance().update_item("false", appInformation.get(i).getPackageName()).blockingAwait();
                                    } catch (Exception e) {
                                        Log.d("TAG", "run: ");
                                    }
                                }
                            } catch (Exception e) {
                                Log.d("TAG", "run: ");
                            }
                        }
                    } catch (Exception e) {
                        Log.d("TAG", "run: ");
                    }
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Log.d("TAG", "onSubscribe: ");
                    }

                    @Override
                    public void onComplete() {
                        // Runs after the whole loop, even when single rows were skipped because
                        // their exceptions were caught inside the loop.
                        dbCallBack.insertSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached only when the action throws outside the per-item try blocks, for
                        // example when the list itself cannot be read.
                        dbCallBack.insertFailed();
                        Log.d("TAG", "onError: ");
                    }
                });

    }

    /*updating hidden status using packageName*/
    public void update_hidden_status(String packageName, String hidden_status, InsertCallback dbCallBack) {
        // update_item gives a deferred Completable; subscribeOn runs it on io, and dbCallBack
        // hears the outcome on the main thread.
        launcherRoomDb.getLauncherDaoInstance().update_item(hidden_status,packageName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Log.d("TAG", "onSubscribe: ");
                    }

                    @Override
                    public void onComplete() {
                        dbCallBack.insertSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dbCallBack.insertFailed();
                    }
                });

    }

    /*updating without callback hidden status using packageName*/
    public void update_hidden_status_without_callback(String packageName, String hidden_status,
                                                      InsertCallback dbCallBack) {
        // The same update as update_hidden_status, but its outcome is only logged, so callers get
        // no completion signal.
        launcherRoomDb.getLauncherDaoInstance().update_item(hidden_status,packageName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Log.d("TAG", "onSubscribe: ");
                    }

                    @Override
                    public void onComplete() {
                        Log.d("TAG", "onComplete: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("TAG", "onError: ");
                    }
                });

    }

    /*inserting app and its pager shortcut into db*/
    public void add_app_in_home(AppInformation appInformation, InsertCallback dbCallBack, long pagerId) {
        // Single-item form of addDefault without the status rewrite: an existing package leaves
        // both tables as they are and still reports insertSuccess.
        Completable.fromAction(new Action(){
            @Override
            public void run() {

                try {


                    if (!_exists(appInformation.getPackageName())) {
                        try {
                            // As in addDefault, the shortcut insert below runs even if this insert
                            // throws, because each has its own try block.
                            launcherRoomDb.getLauncherDaoInstance().insert_info(appInformation);

                        } catch (Exception e) {
                            Log.d("TAG", "run: ");
                        }

                        try {
                            PagerShotCutModel pagerShotCutModel=new PagerShotCutModel(pagerId,
                                    appInformation.getPackageName());
                            launcherRoomDb.getLauncherDaoInstance().insert_pager_info(pagerShotCutModel);

                        } catch (Exception e) {
                            Log.d("TAG", "run: ");
                        }
                    }
                } catch (Exception e) {
                    Log.d("TAG", "run: ");
                }

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Log.d("TAG", "onSubscribe: ");
                    }

                    @Override
                    public void onComplete() {
                        dbCallBack.insertSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dbCallBack.insertFailed();
                        Log.d("TAG", "onError: ");
                    }
                });

    }


    /*removing item from database  using packageName*/
    public void remove_item_from_home(String packageName,
                                      InsertCallback dbCallBack) {
        // Deletes the app rows that match packageName on io, and reports success or failure to
        // dbCallBack on the main thread.
        launcherRoomDb.getLauncherDaoInstance().
                deleteItemByPackageName(packageName).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {


                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Log.d("TAG", "onSubscribe: ");
                    }

                    @Override
                    public void onComplete() {
                        dbCallBack.insertSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dbCallBack.insertFailed();
                    }
                });

    }

    /*inserting list into database*/
    public void add_app_in_home_List(List<AppInformation> appInformationList,
                                     InsertCallback dbCallBack) {
        // Inserts only app rows: no shortcut rows are written, and packages that already exist are
        // skipped with their status unchanged.
        Completable.fromAction(new Action(){
            @Override
            public void run() {

                for (AppInformation appInformation : appInformationList) {
                    try {
                        if (!_exists(appInformation.getPackageName())) {
                            try {
                                launcherRoomDb.getLauncherDaoInstance().insert_info(appInformation);
                            } catch (Exception e) {
                                Log.d("TAG", "run: ");
                            }
                        }
                    } catch (Exception e) {
                        Log.d("TAG", "run: ");
                    }
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Log.d("TAG", "onSubscribe: ");
                    }

                    @Override
                    public void onComplete() {
                        dbCallBack.insertSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dbCallBack.insertFailed();
                        Log.d("TAG", "onError: ");
                    }
                });

    }



    /*updating hidden status using packageName*/
    public void update_hidden_status_List(List<String> appList, String status, InsertCallback dbCallBack) {
        // Each Completable is only built here; no update runs until merge subscribes to it, so the
        // try only catches failures in building the update, not in running it.
        ArrayList<Completable> completableList = new ArrayList<>();
        for (String packageName : appList) {
            try {
                completableList.add(launcherRoomDb.getLauncherDaoInstance().update_item(status, packageName).
                        subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
            } catch (Exception e) {
                Log.d("TAG", "update_hidden_status_List: ");
            }
        }
        // merge subscribes to all the updates together, so they may finish in any order. Success
        // is reported only after every update completes, the first error reports insertFailed, and
        // an empty appList completes at once with insertSuccess.
        Completable.merge(completableList).subscribe(new CompletableObserver() {


            @Override
            public void onSubscribe(Disposable disposable) {
                Log.d("TAG", "onSubscribe: ");
            }

            @Override
            public void onComplete() {
                dbCallBack.insertSuccess();
            }

            @Override
            public void onError(Throwable e) {
                dbCallBack.insertFailed();
            }

        });

    }

        /*get all pager from list from db*/
    public Flowable<List<HomePagerModel>> getAllPagerList() {
        // Returned without schedulers, like the other Flowable getters here.
        return launcherRoomDb.getLauncherDaoInstance().getAllPagerList();
    }
    public Flowable<List<PagerShotCutModel>> get_shot_cut_package_from_page(long pageId) {
        // Emits the shortcut rows stored for the given page id.
        return launcherRoomDb.getLauncherDaoInstance().getShotCutFromPage(pageId);
    }

    /*insert home page viewpager list*/
    public void add_home_viewpager_item(List<HomePagerModel> list, HomePagerCallback insertPagerCallback) {
        // Seeds pages only when checkPager finds no pager rows, so calling it again does not
        // duplicate the pages; with 2 rows already stored nothing is inserted, yet the completion
        // path still runs.
        Completable.fromAction(new Action(){
            @Override
            public void run() {

                try {
                    if (!(checkPager())) {
                        for (int i = 0; i < list.size(); i++) {
                            try {
                                launcherRoomDb.getLauncherDaoInstance().insertPager(list.get(i));



                            } catch (Exception e) {
                                Log.d("TAG", "run: ");
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.d("TAG", "run: ");
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Log.d("TAG", "onSubscribe: ");
                    }

                    // Casts the callback to LauncherHomeFragment to reload the pages, so the
                    // caller must pass that fragment type or the cast throws on the main thread.
                    @Override
                    public void onComplete() {
                        ((LauncherHomeFragment)insertPagerCallback).loadPagerList();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Insert failures are caught inside the action, so this runs only on
                        // errors outside that try, and it is only logged.
                        Log.d("LauncherHomeFragment", "failedToInsertPager: ");
                    }
                });

    }



    /*check home page viewpager list*/
    public boolean checkPager() {
        // Blocking count of pager rows, true when at least one exists; it must run off the main
        // thread, as it does inside add_home_viewpager_item.
        return launcherRoomDb.getLauncherDaoInstance().checkPager()>0;

    }
    public Flowable<List<PagerShotCutModel>> get_all_pager_info_list() {
        // Emits the shortcut rows for every page, unlike get_shot_cut_package_from_page, which
        // filters by one page id.
        return launcherRoomDb.getLauncherDaoInstance().getAllShotCutPagerInfoList();
    }

    /*insert single home page viewpager item*/
    public void insertSinglePagerItem(HomePagerModel list, InsertPagerCallback insertPagerCallback) {
        // Inserts one pager row on io; an insert exception is caught and logged, so the completion
        // path still runs.
        Completable.fromAction(new Action(){
            @Override
            public void run() {

                try {

                    launcherRoomDb.getLauncherDaoInstance().insertPager(list);

                } catch (Exception e) {
                    Log.d("TAG", "run: ");
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Log.d("TAG", "onSubscribe: ");
                    }

                    @Override
                    public void onComplete() {
                        // A refresh is scheduled by posting the shared PagerRefreshRunnable
                        // instance to the application handler, instead of calling the callback.
                        MyApplication.handler.post(PagerRefreshRunnable.instance);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Casts the callback to HomePagerFragment to get its activity for the
                        // toast, so the caller must pass that type.
                        Toast.makeText(((HomePagerFragment) insertPagerCallback).activity, "insert failed", Toast.LENGTH_SHORT).show();
                        Log.d("hhhhhhhy", "insertPagerFragmentFailed: " + e.getMessage());

                    }
                });

    }

    public void deletePagerInfo(String pagePackage, long pagerId) {
        // Deletes the shortcut row for the package on the given page only; the app row stays, and
        // the outcome is only logged.
        launcherRoomDb.getLauncherDaoInstance().deletePagerInfoItemByPackageName(pagePackage,pagerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {


                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Log.d("TAG", "onSubscribe: ");
                    }

                    @Override
                    public void onComplete() {
                        Log.d("TAG", "onComplete: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("TAG", "onError: ");
                    }
                });

    }


}
