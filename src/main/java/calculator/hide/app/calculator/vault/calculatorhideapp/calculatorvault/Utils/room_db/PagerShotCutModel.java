/*
 * Holds one PagerShotCutModel row: a package name tied to a pager through pagerId, plus an id that
 * the table assigns by autoincrement.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db;

public class PagerShotCutModel {
    /**
     * Stays 0 after construction, because the constructor sets only pagerId and packageName.
     */
    public long id;

    public long pagerId;
    public String packageName;

    public PagerShotCutModel(long pagerId, String packageName) {
        this.pagerId = pagerId;
        this.packageName = packageName;
    }

    public long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getPagerId() {
        return pagerId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPagerId(long pagerId) {
        this.pagerId = pagerId;
    }
}
