/*
 * Tints a block item by decoding its metadata into a block state and asking the block tint
 * registry for that state's colour, with no world or position.
 */
package unnamed;

class BlockStateItemTint implements ItemTintProvider {
    final BlockTintRegistry registry;
    final ItemTintRegistry owner;

    BlockStateItemTint(ItemTintRegistry owner, BlockTintRegistry registry) {
        this.owner = owner;
        this.registry = registry;
    }

    @Override
    public int getItemTint(ItemStack2 stack, int tintIndex) {
        // Fails with ClassCastException when the stack's item is not a BlockItemWrapper.
        MutableBlockState iblockstate = ((BlockItemWrapper) stack.getItem()).getRawBlock().getStateFromMeta(stack.getMetadata());
        return registry.getStrongSignal(iblockstate, (WorldView) null, (BlockVector) null, tintIndex);
    }
}
