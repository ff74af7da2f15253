/*
 * Pairs a cached texture id with its last-use time in milliseconds.
 */
package unnamed;

final class CacheEntry2 {
    public long lastUsed;
    public NamespacedId texture;
}
