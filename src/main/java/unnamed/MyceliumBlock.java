/*
 * Block with a snowy flag that is worked out from the block above rather than stored. It also
 * ticks randomly and shows occasional particles on the client.
 */
package unnamed;

import java.util.Random;

public final class MyceliumBlock extends BaseBlock {

	public static final BooleanStateProperty SNOWY = BooleanStateProperty.create("snowy");

	public MyceliumBlock() {
		super(BlockMaterial.GRASS, MapColorEntry.PURPLE);
		setDefaultState(stateContainer.getBaseState().withPropertyValue(SNOWY, false));
		setTickRandomly(true);
		setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
	}

	@Override
	public MutableBlockState getActualState(MutableBlockState state, WorldView world, int x, int y, int z) {
		// Snowy is true only when the block directly above is full snow or a snow layer; the meta
		// is always 0, so the flag is recomputed from that neighbour whenever the actual state is
		// asked for.
		Block2 block = world.getBlockStateRaw(x, y + 1, z).getOwnerBlock();
		return state.withPropertyValue(SNOWY, block == Blocks.SNOW || block == Blocks.SNOW_LAYER);
	}

	/**
	 * A randomly called display update to be able to add particles or other items for display
	 */
	@Override
	public void randomDisplayTick(MutableBlockState state, World2 world, int x, int y, int z, Random random) {
		super.randomDisplayTick(state, world, x, y, z, random);
		// One chance in ten per call; the particle appears at a random x and z inside the block,
		// just above its top face at y + 1.1.
		if (random.nextInt(10) == 0) {
			world.spawnParticle(EnumParticleTypes.TOWN_AURA, x + random.nextFloat(), y + 1.1F, z + random.nextFloat(), 0.0D, 0.0D, 0.0D, new int[0]);
		}
	}

	@Override
	public int getMetaFromState(MutableBlockState state) {
		return 0;
	}

	@Override
	public StateContainer createBlockState() {
		return new StateContainer(this, SNOWY);
	}
}
