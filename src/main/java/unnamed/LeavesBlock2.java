/*
 * Base for leaf blocks whose fancy flag switches between opaque solid rendering and cutout
 * rendering that keeps faces between neighbouring leaves; subclasses supply the wood variant for
 * each metadata value. Random ticks are enabled, and rain produces drip particles from the
 * underside.
 */
package unnamed;

import java.util.Random;

public abstract class LeavesBlock2 extends BaseBlock {
	public static final BooleanStateProperty DECAYABLE = BooleanStateProperty.create("decayable");
	public static final BooleanStateProperty CHECK_DECAY = BooleanStateProperty.create("check_decay");
	/**
	 * Set through setFancy and read by isOpaqueCube, getRenderLayer and shouldSideBeRendered, so
	 * all three switch together.
	 */
	protected boolean fancy;

	public LeavesBlock2() {
		super(BlockMaterial.LEAVES);
		this.setTickRandomly(true);
		this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
		this.setHardness(0.2F);
		this.setLightOpacity(1);
		this.setSoundType(BlockSoundType.GRASS);
	}

	@Override
	public void randomDisplayTick(MutableBlockState state, World2 world, int blockX, int blockY, int blockZ, Random random) {
		// A drip appears only when rain reaches the block above, the block below has no solid top,
		// and a 1-in-15 roll succeeds.
		if (world.isRainingAt(blockX, blockY + 1, blockZ)
			&& !world.getBlockStateRaw(blockX, blockY - 1, blockZ).isTopSolid()
			&& random.nextInt(15) == 1) {
			double particleX = blockX + random.nextFloat();
			// Spawned just below the bottom face, at a random x and z inside the block.
			double particleY = blockY - 0.05;
			double particleZ = blockZ + random.nextFloat();
			world.spawnParticle(EnumParticleTypes.DRIP_WATER, particleX, particleY, particleZ, 0.0, 0.0, 0.0);
		}
	}

	@Override
	public boolean isOpaqueCube(MutableBlockState state) {
		return !this.fancy;
	}

	public void setFancy(boolean fancy) {
		this.fancy = fancy;
	}

	@Override
	public BlockRenderLayer getRenderLayer() {
		return this.fancy ? BlockRenderLayer.CUTOUT_MIPPED : BlockRenderLayer.SOLID;
	}

	@Override
	public boolean causesSuffocation(MutableBlockState state) {
		return false;
	}

	public abstract WoodType getLeafVariant(int meta);

	@Override
	public boolean shouldSideBeRendered(MutableBlockState state, WorldView world, int x, int y, int z, Direction side) {
		// In non-fancy mode a face touching another block of this same type is hidden; fancy mode
		// or a different neighbour falls back to the base rule.
		return !this.fancy
			&& world.getBlockStateRaw(
					x + side.getXOffset(),
					y + side.getYOffset(),
					z + side.getZOffset()
				)
				.getOwnerBlock()
			== this
			? false
			: super.shouldSideBeRendered(state, world, x, y, z, side);
	}
}
