/*
 * Fills cache misses by generating mipmaps from the key's width, height and pixels.
 */
package unnamed;

import com.google.common.cache.CacheLoader;

final class ArrayCacheLoader extends CacheLoader<ArrayCacheKey, int[][]> {
    @Override
    public int[][] load(ArrayCacheKey key) {
        return TextureUploader.generateMipmaps(key.width, key.height, key.pixels);
    }
}
