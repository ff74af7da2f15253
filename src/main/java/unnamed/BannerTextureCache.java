/*
 * Caches one composed banner or shield texture per design string, up to 256 entries. On a miss,
 * getTexture builds a layered, tinted texture from the pattern files and colors, registers it with
 * the texture manager under the prefixed design name, and records each use time. When the cache is
 * full, evictStale frees a stale entry to make room.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BannerTextureCache {
    /**
     * Keyed by the prefixed design. LinkedHashMap keeps insertion order, and get does not reorder
     * it, so evictStale checks the entries inserted first before later ones.
     */
    private final Map<String, CacheEntry2> cache = new LinkedHashMap<>();
    private final NamespacedId baseTexture;
    private final String folder;
    private final String designPrefix;

    public BannerTextureCache(String designPrefix, NamespacedId baseTexture, String folder) {
        this.designPrefix = designPrefix;
        this.baseTexture = baseTexture;
        this.folder = folder;
    }

    public NamespacedId getTexture(TextureManager textureManager, String design, List<BannerPattern> patterns, List<EnumDyeColor> colors) {
        if (design.isEmpty()) return null;
        design = designPrefix + design;
        // Patterns and colors are not part of the key, so a hit returns the texture built from the
        // first call's lists.
        CacheEntry2 cacheentry = cache.get(design);
        if (cacheentry == null) {
            // If there are 256 or more entries and none is stale, the shared base texture is
            // returned and nothing is cached.
            if (cache.size() >= 256 && !evictStale(textureManager)) return BannerTextures.bannerBase;
            List<String> list = new ObjectArrayList<>(patterns.size());
            for (BannerPattern pattern : patterns)
                list.add(folder + pattern.getFileName() + ".png");
            cacheentry = new CacheEntry2();
            cacheentry.texture = new NamespacedId(design);
            textureManager.loadTexture(cacheentry.texture, new TintedLayeredTexture(baseTexture, list, colors));
            cache.put(design, cacheentry);
        }
        cacheentry.lastUsed = System.currentTimeMillis();
        return cacheentry.texture;
    }

    // Frees the first entry unused for more than five seconds.
    private boolean evictStale(TextureManager textureManager) {
        long now = System.currentTimeMillis();
        Iterator<String> iterator = cache.keySet().iterator();
        while (iterator.hasNext()) {
            String s = iterator.next();
            CacheEntry2 cacheentry = cache.get(s);
            if (now - cacheentry.lastUsed > 5000L) {
                textureManager.deleteTexture(cacheentry.texture);
                iterator.remove();
                return true;
            }
        }
        return cache.size() < 256;
    }
}
