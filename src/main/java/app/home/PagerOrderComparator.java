package app.home;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.HomePagerModel;

import java.util.Comparator;

/**
 * Orders the home pages: "home" first, the "last" (add page) page at the end, the others by id.
 */
public class PagerOrderComparator implements Comparator<HomePagerModel> {
    public PagerOrderComparator(LauncherHomeFragment outerInstance) {
    }

    @Override
    public int compare(HomePagerModel a, HomePagerModel b) {
        return Integer.compare(rank(a), rank(b)) != 0 ? Integer.compare(rank(a), rank(b)) : Long.compare(a.getId(), b.getId());
    }

    private static int rank(HomePagerModel model) {
        return "home".equals(model.getTag()) ? 0 : "last".equals(model.getTag()) ? 2 : 1;
    }
}
