/*
 * A TileEntityProviderBlock that gives each call a new DropperTileEntity.
 */
package unnamed;

public final class TileEntityBlock extends TileEntityProviderBlock {
        @Override
        public TileEntity2 createTileEntity(World2 world, int meta) {
            return new DropperTileEntity();
        }
    }
