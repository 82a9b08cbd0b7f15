package model;

/**
 * One tile of the vault home grid: its label and its drawable.
 */
public class HomeItem {
    public final String title;
    public final int icon;

    public HomeItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
