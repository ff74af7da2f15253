/*
 * Block with a horizontal facing that points toward whoever placed it and is stored in meta as the
 * facing's horizontal index. Rotating or mirroring the block changes that facing. It can only be
 * placed into a replaceable block that rests on one with a solid top.
 */
package unnamed;

public final class PumpkinBlock extends FenceBlockBase {
	public PumpkinBlock() {
		super(BlockMaterial.GOURD, MapColorEntry.FIRE);
		this.setDefaultState(
			this.stateContainer.getBaseState().withProperty(FACING, Direction.NORTH));
		this.setTickRandomly(true);
		this.setCreativeTab(CreativeTabs.DECORATIONS);
	}

	@Override
	public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
		return world.getBlockStateRaw(x, y, z).getOwnerBlock().getMaterial().isReplaceable()
			&& world.getBlockStateRaw(x, y - 1, z).isTopSolid();
	}

	@Override
	public MutableBlockState rotate(MutableBlockState state, Rotation2 rotation) {
		return state.withPropertyValue(FACING, rotation.rotate(state.getPropertyValue(FACING)));
	}

	@Override
	public MutableBlockState mirror(MutableBlockState state, Mirror mirror) {
		return state.withRotationState(mirror.mirror(state.getPropertyValue(FACING)));
	}

	@Override
	public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction side, float offsetX, float offsetY, float offsetZ, int meta, EntityLivingBase2 entity) {
		// Uses the opposite of the placer's horizontal facing, so a placer looking north gets a
		// block facing south, back toward them.
		return this.getDefaultState().withPropertyValue(FACING, entity.getHorizontalFacing().getOpposite());
	}

	@Override
	public MutableBlockState getStateFromMeta(int meta) {
		return this.getDefaultState().withPropertyValue(FACING, Direction.getHorizontal(meta));
	}

	@Override
	public int getMetaFromState(MutableBlockState state) {
		// Inverse of getStateFromMeta, which rebuilds the facing through Direction.getHorizontal.
		return state.getPropertyValue(FACING).getHorizontalIndex();
	}

	@Override
	public StateContainer createBlockState() {
		return new StateContainer(this, new StateProperty[] { FACING });
	}
}
