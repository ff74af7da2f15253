/*
 * Gives a flower pot block the tint of the block it holds. It looks up the tile entity at the
 * position, takes the default state of the contained item's block, and asks the registry for that
 * state's colour. Without a world, position or flower-pot tile entity it returns -1.
 */
package unnamed;

class TileEntityColorProvider implements BlockTintProvider {
    final BlockTintRegistry registry;

    TileEntityColorProvider(BlockTintRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int tintColor(MutableBlockState state, WorldView worldIn, BlockVector pos, int tintIndex) {
        if (worldIn != null && pos != null) {
            TileEntity2 tileentity = worldIn.getTileEntityAt(pos);
            if (tileentity instanceof FlowerPotTileEntity) {
                Block2 block = BaseBlock.getBlockFromItem(((FlowerPotTileEntity) tileentity).getItem());
                MutableBlockState iblockstate = block.getDefaultState();
                // When the pot holds this very block, the pot's item is cleared and a warning is
                // logged. iblockstate was read before the clear, so the lookup below still uses
                // the contained block's default state.
                if (block == state.getOwnerBlock()) {
                    ((FlowerPotTileEntity) tileentity).setItemStack(ItemStack2.EMPTY);
                    GameClient.LOGGER.warn("Detected invalid tile entity at {}", pos);
                }
                return registry.getStrongSignal(iblockstate, worldIn, pos, tintIndex);
            }
        }
        return -1;
    }
}
