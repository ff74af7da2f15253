/*
 * A thin block that sits on still water or ice. Entities other than arrows collide with a low box.
 * Arrows pass into the block and remove it on contact. It can stay only above water whose LEVEL is
 * 0 or above ice.
 */
package unnamed;

import java.util.List;

public final class LilyPadBlock extends BushBlock {
	/**
	 * A 1/16 inset on each side, 0.09375 high.
	 */
	protected static final AxisAlignedBB2 BOX = new AxisAlignedBB2(0.0625D, 0.0D, 0.0625D, 0.9375D, 0.09375D, 0.9375D).toImmutable();

	public LilyPadBlock() {
		this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
	}

	@Override
	public void addCollisionBoxes(
		MutableBlockState state,
		World2 world,
		int blockX,
		int blockY,
		int blockZ,
		AxisAlignedBB2 entityBox,
		List<AxisAlignedBB2> collidingBoxes,
		Entity2 collidingEntity,
		boolean isActualState
	) {
		// Arrows get no collision box, so they pass into the block and reach onEntityCollision.
		if (!(collidingEntity instanceof AbstractArrow)) {
			addCollisionBoxToList(blockX, blockY, blockZ, entityBox, collidingBoxes, BOX);
		}
	}

	@Override
	public void onEntityCollision(World2 world, int blockX, int blockY, int blockZ, MutableBlockState state, Entity2 entity) {
		if (entity instanceof AbstractArrow) {
			// Any arrow touching it removes the block.
			world.setBlockToAir(new BlockVector(blockX, blockY, blockZ));
		}
	}

	@Override
	public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
		// The selection box is the same shared immutable BOX used for collisions.
		return BOX;
	}

	@Override
	protected boolean canPlantOn(MutableBlockState state) {
		// Accepts the same materials that canBlockStay checks, but tests the given state instead
		// of reading the world below.
		return state.getMaterial() == BlockMaterial.WATER && state.getPropertyValue(LiquidBlock.LEVEL) == 0 || state.getMaterial() == BlockMaterial.ICE;
	}

	@Override
	public boolean canBlockStay(World2 world, int x, int y, int z, MutableBlockState state) {
		// Outside heights 0 to 255 it can never stay.
		if (y >= 0 && y < 256) {
			MutableBlockState belowState = world.getBlockStateRaw(x, y - 1, z);
			BlockMaterial material = belowState.getMaterial();
			// Stays only on ice or on water whose LEVEL is 0.
			return material == BlockMaterial.WATER && (Integer)belowState.getPropertyValue(LiquidBlock.LEVEL) == 0 || material == BlockMaterial.ICE;
		} else {
			return false;
		}
	}

	@Override
	public int getMetaFromState(MutableBlockState state) {
		// The block has no state to encode, so meta is always 0.
		return 0;
	}
}
