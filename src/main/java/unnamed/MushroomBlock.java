package unnamed;

import java.util.Random;

public final class MushroomBlock extends BushBlock implements Fertilizable {

	/**
	 * Spans 0.3 to 0.7 horizontally and is 0.4 high.
	 */
	protected static final AxisAlignedBB2 SHAPE = new AxisAlignedBB2((double)0.3F, 0.0D, 0.3F, (double)0.7F, (double)0.4F, (double)0.7F).toImmutable();

	public MushroomBlock() {
		this.setTickRandomly(true);
	}

	@Override
	public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
		return SHAPE;
	}

	/**
	 * Whether this block can be placed at a given position
	 */
	@Override
	public boolean canPlaceAt(World2 world, int x, int y, int z) {
		// Placement must pass the bush check and the stay check for the default state.
		return super.canPlaceAt(world, x, y, z) && canBlockStay(world, x, y, z, getDefaultState());
	}

	/**
	 * Whether this bush-like block can be planted on the specified state
	 */
	@Override
	protected boolean canPlantOn(MutableBlockState state) {
		return state.isFullBlock();
	}

	/**
	 * Whether this block can stay at the given position
	 */
	@Override
	public boolean canBlockStay(World2 world, int x, int y, int z, MutableBlockState state) {
		// Positions outside y 0 to 255 never hold the block.
		if (y >= 0 && y < 256) {
			MutableBlockState below = world.getBlockStateRaw(x, y - 1, z);

			// Mycelium and podzol allow any light. Every other ground needs light below 13 and a
			// full block beneath.
			if (below.getOwnerBlock() == Blocks.MYCELIUM) {
				return true;
			} else if (below.getOwnerBlock() == Blocks.DIRT && below.getPropertyValue(DirtBlock.variant) == DirtVariant.PODZOL) {
				return true;
			} else {
				return world.getLight(x, y, z) < 13 && this.canPlantOn(below);
			}
		} else {
			return false;
		}
	}

	/**
	 * Whether this block can grow
	 */
	@Override
	public boolean canGrow(World2 world, BlockVector pos, MutableBlockState state, boolean isClient) {
		return true;
	}

	public boolean isBonemealSuccessful(World2 world, Random random, BlockVector pos, MutableBlockState state) {
		// Bonemeal succeeds 40% of the time.
		return (double)random.nextFloat() < 0.4D;
	}
}
