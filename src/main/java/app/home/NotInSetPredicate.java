/*
 * Keeps an AppItem only when its package name is absent from the given set; with an empty set,
 * every item passes.
 */
package app.home;

import app.model.AppItem;

import java.util.Set;
import java.util.function.Predicate;

public final class NotInSetPredicate implements Predicate {
    public final Set excluded;

    @Override
    public final boolean test(Object obj) {
        AppItem item = (AppItem) obj;
        return !excluded.contains(item.packageName);
    }

    public NotInSetPredicate(Set set) {
        this.excluded = set;
    }
}
