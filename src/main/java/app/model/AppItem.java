package app.model;

import android.graphics.drawable.Drawable;

import java.util.Objects;

/**
 * One launchable app in the launcher and Hide App lists. The package is also read as key, and the
 * label also as name and appName.
 */
public class AppItem {
    public String packageName;
    public String key;
    public String label;
    public String name;
    public String appName;
    public Drawable icon;
    public String pinned;
    public String lockState;

    public AppItem(String packageName, String label, Drawable icon, String pinned, String lockState) {
        this.packageName = this.key = packageName;
        this.label = this.name = this.appName = label;
        this.icon = icon;
        this.pinned = pinned;
        this.lockState = lockState;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppItem && Objects.equals(packageName, ((AppItem) o).packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(packageName);
    }
}
