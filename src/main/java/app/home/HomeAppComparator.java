/*
 * Orders AppItems by each package's position in the map, placing apps with a position before those
 * without. HomePagerFragment uses it to order dock apps by their saved slots. The fragment
 * argument is not kept.
 */
package app.home;

import app.model.AppItem;

import java.util.Comparator;
import java.util.Map;

public class HomeAppComparator implements Comparator {
    public final Map positions;

    public HomeAppComparator(HomePagerFragment outerInstance, Map map) {
        this.positions = map;
    }

    @Override
    public int compare(Object o1, Object o2) {
        AppItem app1 = (AppItem) o1;
        AppItem app2 = (AppItem) o2;
        Integer pos1 = (Integer) positions.get(app1.packageName);
        Integer pos2 = (Integer) positions.get(app2.packageName);
        // Example: with {x=3, y=1}, y sorts before x.
        if (pos1 != null && pos2 != null) {
            return Integer.compare(pos1, pos2);
        } else if (pos1 != null) {
            return -1;  // Positioned apps first
        } else if (pos2 != null) {
            return 1;  // Positioned apps first
        } else {
            return 0;
        }
    }
}
