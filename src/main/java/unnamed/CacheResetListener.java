/*
 * Empties the shared int-array deduplication cache whenever resources are reloaded.
 */
package unnamed;

public final class CacheResetListener implements ResourceReloadListener {
	@Override
	public void onResourceManagerReload(GameResourceManager resourceManager) {
		IntArrayCaches.intArrayCache.clear();
	}
}
