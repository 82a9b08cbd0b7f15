/*
 * Orders Map entries by their String keys in natural, case-sensitive order. The fragment argument
 * is unused, and a non-String key throws ClassCastException.
 */
package app.home;

import java.util.Comparator;
import java.util.Map;

public class EntryKeyComparator implements Comparator {
    public EntryKeyComparator(LauncherHomeFragment outerInstance) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        Map.Entry entry1 = (Map.Entry) o1;
        Map.Entry entry2 = (Map.Entry) o2;
        return ((String) entry1.getKey()).compareTo((String) entry2.getKey());
    }
}
