/*
 * Key for the mipmap cache: equals and hashCode compare width, height and the contents of every
 * pixel row through ArrayCache's helpers, so two separate arrays with equal pixels share an entry.
 */
package unnamed;

final class ArrayCacheKey {
    final int width;
    final int height;
    final int[][] pixels;
    private int cachedHash;

    ArrayCacheKey(int width, int height, int[][] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ArrayCacheKey)) {
            return false;
        } else {
            ArrayCacheKey key = (ArrayCacheKey) other;
            return this.width == key.width && this.height == key.height && ArrayCache.arraysEqual(this.pixels, key.pixels);
        }
    }

    @Override
    public int hashCode() {
        // The hash is computed on first use and cached, since hashing walks every pixel.
        int h = this.cachedHash;

        // Zero doubles as "not yet computed", so a key whose real hash is 0 recomputes it on each
        // call but still returns the right value.
        if (h == 0) {
            h = 31 * (31 * width + height) + ArrayCache.hashArrays(pixels);
            this.cachedHash = h;
        }

        return h;
    }
}
