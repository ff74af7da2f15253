/*
 * Stateless static helpers; each one takes the block state and world coordinates it needs and
 * returns the default answer.
 */
package unnamed;

import java.util.List;

/**
 * The default block behaviours that BaseBlock hands its overridable methods to.
 */
public final class BlockHelper {

	private BlockHelper() {
	}

	/**
	 * Adds the state's collision box, moved to the block position, when it meets the entity box.
	 */
	public static void addCollisionBoxes(MutableBlockState state, World2 world, int x, int y, int z, AxisAlignedBB2 entityBox, List<AxisAlignedBB2> boxes) {
		// Delegates to BaseBlock.addCollisionBoxToList with the state's raw collision bounds at
		// that position.
		BaseBlock.addCollisionBoxToList(x, y, z, entityBox, boxes, state.getCollisionBoundsRaw(world, x, y, z));
	}

	/**
	 * A block may go where the current block is replaceable.
	 */
	public static boolean canSurviveAt(World2 world, int x, int y, int z) {
		return world.getBlockStateRaw(x, y, z).getMaterialState().isReplaceable();
	}

	/**
	 * Full opaque cubes darken their neighbours' corners; everything else lets the light through.
	 */
	public static float getAmbientOcclusionLight(MutableBlockState state) {
		return state.isBlockNormalCube() ? 0.2F : 1.0F;
	}

	/**
	 * Share of the block broken per tick: the held item's speed over the hardness, three times slower
	 * when the block can't be harvested with it. Unbreakable blocks (negative hardness) give 0.
	 */
	public static float getPlayerRelativeHardness(MutableBlockState state, EntityPlayer2 player, World2 world, int x, int y, int z) {
		float hardness = state.getBlockHardnessRaw(world, x, y, z);
		// Checked before the division so that unbreakable blocks never yield a negative share.
		if (hardness < 0.0F) {
			return 0.0F;
		}
		ItemStack2 held = player.getHeldItemMainhand();
		// Harvestable when the material needs no tool, or when the held stack is non-empty and can
		// harvest the state.
		boolean harvestable = state.getMaterialState().isToolNotRequired() || !held.isEmpty() && held.canHarvestBlock(state);
		float speed = held.isEmpty() ? 1.0F : held.getDestroySpeed(state);
		// Example: a bare hand (speed 1) on hardness 1.5 with no tool needed gives 1 / 1.5 / 30,
		// about 0.022 per tick, or roughly 45 ticks to break. The same block when unharvestable
		// gives 1 / 1.5 / 100, about 0.0067. A hardness of exactly 0 divides to positive infinity.
		return speed / hardness / (harvestable ? 30.0F : 100.0F);
	}

	/**
	 * The strongest redstone power that reaches the block from any side.
	 */
	public static int getPowerAt(MutableBlockState state, WorldView world, int x, int y, int z) {
		int power = 0;
		for (Direction side : Direction.values()) {
			// Each neighbour is asked for the power it sends toward that side; the result is the
			// maximum, or 0 when none powers it.
			power = Math.max(power, world.getPowerRaw(x + side.getXOffset(), y + side.getYOffset(), z + side.getZOffset(), side));
		}
		return power;
	}

	/**
	 * A face is drawn unless the state fills that face of its cell and the neighbour behind it is an
	 * opaque cube.
	 */
	public static boolean isSideRendered(MutableBlockState state, WorldView world, int x, int y, int z, Direction side) {
		// A side whose bounds stop short of the cell edge is always drawn, because no neighbour
		// can hide it; for example, a slab with maxY 0.5 always draws UP.
		AxisAlignedBB2 box = state.getBoundsRaw(world, x, y, z);
		switch (side) {
			case DOWN:
				if (box.minY > 0.0D) return true;
				break;
			case UP:
				if (box.maxY < 1.0D) return true;
				break;
			case NORTH:
				if (box.minZ > 0.0D) return true;
				break;
			case SOUTH:
				if (box.maxZ < 1.0D) return true;
				break;
			case WEST:
				if (box.minX > 0.0D) return true;
				break;
			case EAST:
				if (box.maxX < 1.0D) return true;
				break;
		}
		// Only a face flush with the cell edge reaches this point, and it is culled only by an
		// opaque neighbour.
		return !world.getBlockStateRaw(x + side.getXOffset(), y + side.getYOffset(), z + side.getZOffset()).isOpaqueCube();
	}

	/**
	 * Traces the segment against the block-local box at the given block; null when it misses.
	 */
	public static HitResult rayTrace(int x, int y, int z, Vec3 start, Vec3 end, AxisAlignedBB2 box) {
		// Shifts the segment into block-local space so the block-relative box can be tested
		// directly; the hit point is shifted back afterwards.
		Vec3 from = start.add(-x, -y, -z);
		Vec3 to = end.add(-x, -y, -z);
		HitResult hit = box.calculateIntercept(from, to);
		return hit == null ? null : new HitResult(hit.hitVec.add(x, y, z), hit.sideHit, new BlockVector(x, y, z));
	}
}
