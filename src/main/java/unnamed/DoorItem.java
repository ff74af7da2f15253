/*
 * Places a two-block door of the given block when used on a top face. onItemUse takes the facing
 * from player yaw and the hinge side from the hit point. placeDoor may overrule that hinge from
 * the neighbours, then writes lower and upper halves that share facing, hinge and power.
 */
package unnamed;

public final class DoorItem extends BaseItem {
    private final BaseBlock block;

    public DoorItem(BaseBlock block) {
        this.block = block;
        this.setCreativeTab(CreativeTabs.REDSTONE);
    }

    @Override
    public ActionResultType onItemUse(EntityPlayer2 player, World2 world, BlockVector pos, Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
        if (facing != Direction.UP) return ActionResultType.FAIL;

        if (!world.getBlockState(pos).getOwnerBlock().isReplaceable(world, pos)) pos = pos.step(facing);

        ItemStack2 stack = player.getHeldItem(hand);

        if (!player.canPlayerEdit(pos, facing, stack) || !block.canPlaceBlockAt(world, pos))
            return ActionResultType.FAIL;

        Direction enumfacing = Direction.fromAngle(player.rotationYaw);
        int xOffset = enumfacing.getXOffset();
        int zOffset = enumfacing.getZOffset();
        // With xOffset -1, hitZ 0.3 gives a right hinge and hitZ 0.7 a left one; the z offset uses
        // hitX the same way.
        boolean hingeRight = xOffset < 0 && hitZ < 0.5F || xOffset > 0 && hitZ > 0.5F || zOffset < 0 && hitX > 0.5F || zOffset > 0 && hitX < 0.5F;

        DoorItem.placeDoor(world, pos, enumfacing, block, hingeRight);

        BlockSoundType soundType = block.getSoundType();
        world.playSound(player, pos, soundType.getPlaceSoundEvent(), SoundCategory.BLOCKS, (soundType.getVolume() + 1.0F) / 2.0F, soundType.getPitch() * 0.8F);

        stack.shrink(1);

        return ActionResultType.SUCCESS;
    }

    public static void placeDoor(World2 world, BlockVector pos, Direction facing, Block2 block, boolean isHingeRight) {
        BlockVector left = pos.step(facing.rotateY());
        BlockVector right = pos.step(facing.rotateYCCW());
        // Each side counts normal cubes in the two cells beside the door, from 0 to 2.
        int solidRightCount = (world.getBlockState(right).isNormalCube() ? 1 : 0)
                + (world.getBlockState(right.upNeighbor()).isNormalCube() ? 1 : 0);

        int solidLeftCount = (world.getBlockState(left).isNormalCube() ? 1 : 0) + (world
                .getBlockState(left.upNeighbor()).isNormalCube() ? 1 : 0);

        boolean rightHasDoor = world.getBlockState(right).getOwnerBlock() == block
                || world.getBlockState(right.upNeighbor()).getOwnerBlock() == block;

        boolean leftHasDoor = world.getBlockState(left).getOwnerBlock() == block
                || world.getBlockState(left.upNeighbor()).getOwnerBlock() == block;

        boolean hingeRight = isHingeRight;

        // Checked in order: a same-block door on one side only, or more solid blocks, sets the
        // hinge; otherwise the hit-based choice stays. Solid counts 2 left and 0 right give a
        // right hinge whatever was hit.
        if (rightHasDoor && !leftHasDoor || solidLeftCount > solidRightCount) {
            hingeRight = true;
        } else if (leftHasDoor && !rightHasDoor || solidLeftCount < solidRightCount) {
            hingeRight = false;
        }

        BlockVector upper = pos.upNeighbor();
        // A signal at either half makes the door start open and powered.
        boolean powered = world.isBlockPowered(pos) || world.isBlockPowered(upper);

        MutableBlockState state = block.getDefaultState()
                .withPropertyValue(DoorBlock.FACING, facing)
                .withPropertyValue(DoorBlock.HINGE, hingeRight ? DoorHinge.RIGHT : DoorHinge.LEFT)
                .withPropertyValue(DoorBlock.OPEN, powered)
                .withPropertyValue(DoorBlock.POWERED, powered);
        // Lower half first, then upper, both with flag 2 and differing only in HALF.
        world.setBlockState(pos, state.withPropertyValue(DoorBlock.HALF, DoorHalf.LOWER), 2);
        world.setBlockState(upper, state.withPropertyValue(DoorBlock.HALF, DoorHalf.UPPER), 2);
    }
}
