/*
 * Keeps one ResourceCache per server pack id in a static map. The cache is reused while the server
 * hash matches. When the hash differs, the factory builds a new cache, which replaces the old one
 * and its hash in the same entry. The factory runs only on a first lookup or a mismatch.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import org.apache.logging.log4j.Logger;

public final class ServerResourcePackCache {

	private static final Logger LOGGER = GameClient.LOGGER;
	private static final Map<String, CacheEntry> caches = new HashMap<>(16, 1.0f);

	public static ResourceCache getOrAllocate(String id, String serverHash, Supplier<ResourceCache> factory) {
		Map<String, CacheEntry> caches = ServerResourcePackCache.caches;
		CacheEntry entry = caches.get(id);
		if (entry == null) {
			entry = new CacheEntry(serverHash);
			entry.cache = factory.get();
			caches.put(id, entry);
			LOGGER.info("Allocated new cache for server resource pack");
			return entry.cache;
		}
		// Objects.equals treats two null hashes as a match. Example: id "a" seen with h1 and then
		// h2 allocates twice; a third call with h2 is a hit.
		if (Objects.equals(serverHash, entry.hash)) {
			LOGGER.info("Cache hit");
			return entry.cache;
		}
		LOGGER.info("Server hash mismatch, allocating new cache (n|{} != o|{})", serverHash, entry.hash);
		entry.hash = serverHash;
		entry.cache = factory.get();
		return entry.cache;
	}
}
