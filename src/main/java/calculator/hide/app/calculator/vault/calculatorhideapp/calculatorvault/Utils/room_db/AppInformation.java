/*
 * Holds one app's name, package name and two string-valued flags, plus a numeric id. The
 * constructor leaves id at 0 until setId or a direct assignment sets it.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db;

public class AppInformation {

    public long id;
    private String name;
    private String packageName;
    /**
     * Stored as text, matching LauncherDao.update_item and getAllByStatusLiveData, which take the
     * status as a String.
     */
    private String hideStatus;
    private String isApInDrawer;


    public AppInformation(String name, String packageName, String hideStatus, String isApInDrawer) {
        this.name = name;
        this.packageName = packageName;
        this.hideStatus = hideStatus;
        this.isApInDrawer = isApInDrawer;
    }


    public String getHideStatus() {
        return hideStatus;
    }

    public void setHideStatus(String hideStatus) {
        this.hideStatus = hideStatus;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIsApInDrawer() {
        return isApInDrawer;
    }

    public void setIsApInDrawer(String isApInDrawer) {
        this.isApInDrawer = isApInDrawer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

}
