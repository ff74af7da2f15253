/*
 * A one-method factory that turns a world and a metadata value into a tile entity.
 */
package unnamed;

/**
 * Makes the block entity of a block that has one, for the block's metadata.
 */
public interface TileEntityProvider {
    TileEntity2 createTileEntity(World2 world, int meta);
}
