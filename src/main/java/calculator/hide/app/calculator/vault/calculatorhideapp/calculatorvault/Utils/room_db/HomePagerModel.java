package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db;

/**
 * Row of HomePagerModel: one page of the launcher home pager. id stays 0 until the row is stored.
 */
public class HomePagerModel {
    public long id;
    public String tag;

    public HomePagerModel(String tag) {
        this.tag = tag;
    }

    public long getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }
}
