/*
 * Holds one lazily created shared instance that carries an app list and a position; both stay
 * unset until something assigns them.
 */
package app.home;

import app.model.AppItem;

import java.util.List;

public class AppListCache {

    public static AppListCache instance;
    public List<AppItem> apps;
    public int position;

    public static AppListCache getInstance() {
        if (instance == null) {
            instance = new AppListCache();
        }
        return instance;
    }


}
