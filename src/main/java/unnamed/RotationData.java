/*
 * Bundles a sprite array with an index table. Both arrays are held as given, not copied, so later
 * changes by their owner show through.
 */
package unnamed;

/**
 * The sprites of a connected face and an optional table that sends a piece index straight to one
 * of them.
 */
public final class RotationData {
    public final AtlasSprite[] sprites;
    public final int[] indexRemap;

    public RotationData(AtlasSprite[] sprites, int[] indexRemap) {
        this.sprites = sprites;
        this.indexRemap = indexRemap;
    }
}
