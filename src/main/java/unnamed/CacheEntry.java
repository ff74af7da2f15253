/*
 * Mutable pair of a pack hash and the ResourceCache built for it; both fields are overwritten in
 * place when the hash changes.
 */
package unnamed;

final class CacheEntry {

	String hash;
	ResourceCache cache;

	CacheEntry(String hash) {
		this.hash = hash;
	}
}
