/*
 * Declares the data operations over AppInformation, HomePagerModel and PagerShotCutModel records,
 * looked up mainly by package name and page id. Methods returning Flowable emit lists, methods
 * returning Single yield one value, and methods returning Completable signal a finished write.
 * Methods returning int, String or void produce their result directly when called.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

public interface LauncherDao {

    public Flowable<List<AppInformation>> getAllByStatusLiveData(String status);

    public Single<Integer> countRows();

    public int checkPager();

    public String get_hidden_status(String packageName);

    void insert_info(AppInformation app_information);

    void insert_pager_info(PagerShotCutModel pagerShotCutModel);

    public Completable deleteItemByPackageName(String packageName);

    public Completable deletePagerInfoItemByPackageName(String packageName, long pageId);

    public int exists(String packageName);

    void insertPager(HomePagerModel homePagerModel);

    public Single<Integer> check_data_exist_or_not(String packageName);

    public Completable update_item(String hideStatus, String packageName);

    Completable delete(HomePagerModel homePagerModel);

    Flowable<List<HomePagerModel>> getAllPagerList();

    Flowable<List<PagerShotCutModel>> getAllShotCutPagerInfoList();

    Flowable<List<PagerShotCutModel>> getShotCutFromPage(long pageId);
}
