/*
 * A rock building block that glows faintly, ticks randomly and shows the netherrack map colour;
 * living entities touching it take one point of hot-floor damage unless they are fire-immune or
 * pass the enchantment helper's depth-strider check.
 */
package unnamed;

public final class DamagingBlock extends BaseBlock {

	public DamagingBlock() {
		super(BlockMaterial.ROCK);
		setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
		setLightLevel(0.2F);
		setTickRandomly(true);
	}

	/**
	 * Get the MapColor for this Block and the given BlockState
	 */
	@Override
	public MapColorEntry getRenderShape(MutableBlockState state, WorldView world, BlockVector pos) {
		return MapColorEntry.NETHERRACK;
	}

	@Override
	public void onEntityCollision(World2 world, int x, int y, int z, Entity2 entity) {
		// The instanceof test comes before the cast, so non-living entities never reach the
		// enchantment check.
		if (!entity.isImmuneToFire() && (entity instanceof EntityLivingBase2) && !EnchantmentHelper.hasDepthStrider((EntityLivingBase2)entity)) {
			entity.damage(DamageSource2.HOT_FLOOR, 1.0F);
		}

		super.onEntityCollision(world, x, y, z, entity);
	}

	/**
	 * Get light value
	 */
	@Override
	public int getPackedLightmapCoords(MutableBlockState state, WorldView world, int x, int y, int z) {
		// Puts 240 in both the low and the high 16-bit halves, the layout LiquidBlock reads as
		// light & 255 and light >> 16 & 255, so both channels are at full brightness whatever the
		// neighbours hold.
		return 15 << 20 | 15 << 4;
	}
}
