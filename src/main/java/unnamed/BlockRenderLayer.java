/*
 * Lists the chunk render passes. VALUES holds values() once, since each call to values() returns a
 * new array.
 */
package unnamed;

/**
 * The passes chunk geometry is sorted into, in drawing order: opaque, alpha-tested with and without
 * mipmaps, then blended.
 */
public enum BlockRenderLayer implements dev.xdark.clientapi.util.BlockRenderLayer {
    SOLID,
    CUTOUT_MIPPED,
    CUTOUT,
    TRANSLUCENT;

    public static final BlockRenderLayer[] VALUES = values();
}
