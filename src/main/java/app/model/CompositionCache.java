/*
 * A process-wide cache that stores compositions by string key in a BoundedCache created with a
 * size of 20, through a shared static instance.
 */
package app.model;

import app.collection.BoundedCache;
import app.composition.Composition;

public class CompositionCache {
    public static final CompositionCache instance = new CompositionCache();
    public final BoundedCache<String, Composition> cache = new BoundedCache<>(20);

    public CompositionCache() {
    }

    /**
     * Entries with a null key are dropped without being stored; a null composition under a
     * non-null key is still passed to the cache.
     */
    public void put(String key, Composition composition) {
        if (key != null) {
            this.cache.put(key, composition);
        }
    }
}
