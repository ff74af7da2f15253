/*
 * One method that builds a tile entity from a world and a metadata value.
 */
package unnamed;

/**
 * Creates a tile entity for the given world and metadata value.
 */
public interface TileEntityFactory {
    TileEntity2 createTileEntity(World2 world, int meta);
}
