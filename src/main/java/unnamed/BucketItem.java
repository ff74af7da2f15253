/*
 * Bucket holding one Block2, whose right-click goes to ItemHelper.useItemOnBlock with this item as
 * the BlockInteractItem. consumeAndReturn trades one filled bucket for a given item. placeLiquid
 * writes the held block into the world with a sound.
 */
package unnamed;

public final class BucketItem extends BaseItem implements BlockInteractItem {

    private final Block2 block;

    public BucketItem(Block2 block) {
        this.maxStackSize = 1;
        this.block = block;
        this.setCreativeTab(CreativeTabs.MISC);
    }

    @Override
    public ActionResult<ItemStack2> onItemRightClick(World2 world, EntityPlayer2 player, Hand hand) {
        return ItemHelper.useItemOnBlock(this, world, player, hand);
    }

    @Override
    public ItemStack2 consumeAndReturn(ItemStack2 stack, EntityPlayer2 player, BaseItem item) {
        // Creative players keep the stack unchanged and receive nothing.
        if (player.capabilities.isCreativeMode) {
            return stack;
        } else {
            stack.shrink(1);

            // A last bucket becomes the given item. With three buckets, two remain and the new
            // item goes to the inventory, or is dropped when it does not fit.
            if (stack.isEmpty()) {
                return new ItemStack2(item);
            }

            if (!player.inventory.addItemStackToInventory(new ItemStack2(item))) {
                player.dropItem(new ItemStack2(item), false);
            }

            return stack;
        }
    }

    @Override
    public boolean placeLiquid(EntityPlayer2 player, World2 world, BlockVector pos) {
        if (this.block == Blocks.AIR) {
            return false;
        } else {
            MutableBlockState state = world.getBlockState(pos);
            // solid holds true when the material is not solid.
            boolean solid = !state.getMaterial().isSolid();
            boolean replaceable = state.getOwnerBlock().isReplaceable(world, pos);

            // Refused only when the spot is not air, its material is solid and the block is not
            // replaceable.
            if (!world.isAirBlock(pos) && !solid && !replaceable) {
                return false;
            } else if (world.provider.getDimensionType() == DimensionType.NETHER && this.block == Blocks.FLOWING_WATER) {
                int x = pos.x;
                int y = pos.y;
                int z = pos.z;
                world.playSound(player, pos, SoundEvents.BLOCK_FIRE_EXTINGUISH, SoundCategory.BLOCKS, 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);

                for (int j = 0; j < 8; ++j) {
                    world.spawnParticle(EnumParticleTypes.SMOKE_LARGE, x + Math.random(), y + Math.random(), z + Math.random(), 0.0D, 0.0D, 0.0D, new int[0]);
                }

                return true;
            } else {
                SoundEvent2 soundevent = this.block == Blocks.FLOWING_LAVA ? SoundEvents.ITEM_BUCKET_EMPTY_LAVA : SoundEvents.ITEM_BUCKET_EMPTY;
                world.playSound(player, pos, soundevent, SoundCategory.BLOCKS, 1.0F, 1.0F);
                world.setBlockState(pos, this.block.getDefaultState(), 11);
                return true;
            }
        }
    }

    @Override
    public Block2 getContainedBlock() {
        return this.block;
    }
}
