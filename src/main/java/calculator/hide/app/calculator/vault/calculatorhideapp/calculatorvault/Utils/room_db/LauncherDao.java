package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db;

import java.util.List;

import of.a_2;
import of.d_2;
import of.l_2;

/**
 * Data access for app records, home pages and page shortcuts.
 */
public interface LauncherDao {

    public d_2<List<AppInformation>> getAllByStatusLiveData(String status);

    public l_2<Integer> countRows();

    public int checkPager();

    /**
     * Looks up the stored hide state by package name.
     */
    public String get_hidden_status(String packageName);

    void insert_info(AppInformation app_information);

    void insert_pager_info(PagerShotCutModel pagerShotCutModel);

    public a_2 deleteItemByPackageName(String packageName);

    public a_2 deletePagerInfoItemByPackageName(String packageName, long pageId);

    public int exists(String packageName);

    void insertPager(HomePagerModel homePagerModel);

    public l_2<Integer> check_data_exist_or_not(String packageName);

    /**
     * Sets the hide state of the record matching packageName.
     */
    public a_2 update_item(String packageName, String hideStatus);

    a_2 delete(HomePagerModel homePagerModel);

    d_2<List<HomePagerModel>> getAllPagerList();

    d_2<List<PagerShotCutModel>> getAllShotCutPagerInfoList();

    d_2<List<PagerShotCutModel>> getShotCutFromPage(long pageId);
}
