/*
 * Abstract base that restates createTileEntity as abstract, so each concrete subclass must supply
 * it.
 */
package unnamed;

/**
 * A provider of one kind of block entity; subclasses say which.
 */
public abstract class TileEntityProviderBlock implements TileEntityProvider {
    @Override
    public abstract TileEntity2 createTileEntity(World2 world, int meta);
}
