/*
 * Defines an iron brewing stand with three boolean bottle properties stored as the low three bits
 * of metadata, and a BrewingStandTileEntity behind it. Collision uses a rod and a base slab while
 * the selection box is the base alone. Placement copies an item's display name to the tile, random
 * display ticks emit smoke, and comparators read the tile's inventory fill level.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class BrewingStandBlock extends BlockContainer {

	/**
	 * One flag per bottle slot; index i maps to metadata bit 1 << i in getStateFromMeta and
	 * getMetaFromState.
	 */
	public static final BooleanStateProperty[] BOTTLES = new BooleanStateProperty[] {
			BooleanStateProperty.create("has_bottle_0"),
			BooleanStateProperty.create("has_bottle_1"),
			BooleanStateProperty.create("has_bottle_2")};
	protected static final AxisAlignedBB2 SHAPE_BASE = new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.125, 1.0).toImmutable();
	protected static final AxisAlignedBB2 SHAPE_ROD = new AxisAlignedBB2(0.4375, 0.0, 0.4375, 0.5625, 0.875, 0.5625).toImmutable();

	public BrewingStandBlock() {
		super(BlockMaterial.IRON);
		this.setDefaultState(this.blockState.getBaseState()
				.withPropertyValue(BOTTLES[0], Boolean.FALSE)
				.withPropertyValue(BOTTLES[1], Boolean.FALSE)
				.withPropertyValue(BOTTLES[2], Boolean.FALSE));
	}

	@Override
	public String getLocalizedName() {
		return Translations.translate("item.brewingStand.name");
	}

	@Override
	public boolean isOpaqueCube(MutableBlockState state) {
		return false;
	}

	@Override
	public boolean isFullCube(MutableBlockState state) {
		return false;
	}

	@Override
	public void addCollisionBoxes(MutableBlockState state, World2 world, int x, int y, int z, AxisAlignedBB2 mask, List<AxisAlignedBB2> list, Entity2 entity, boolean flag) {
		// Entities collide with both the thin centre rod and the flat base slab.
		addCollisionBoxToList(x, y, z, mask, list, SHAPE_ROD);
		addCollisionBoxToList(x, y, z, mask, list, SHAPE_BASE);
	}

	@Override
	public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView access, int x, int y, int z) {
		// Selection and outline use only the base slab, not the rod.
		return SHAPE_BASE;
	}

	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player, Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
		return true;
	}

	@Override
	public TileEntity2 createTileEntity(World2 world, int meta) {
		return new BrewingStandTileEntity();
	}

	@Override
	public BlockRenderLayer getBlockLayer() {
		return BlockRenderLayer.CUTOUT;
	}

	@Override
	public BlockRenderType2 getRenderType(MutableBlockState state) {
		return BlockRenderType2.MODEL;
	}

	@Override
	public void onBlockPlacedBy(World2 world, BlockPos2 pos, MutableBlockState state, EntityLivingBase2 placer, ItemStack2 stack) {
		if (stack.hasDisplayName()) {
			TileEntity2 tileEntity = world.getTileEntity(pos);
			if (tileEntity instanceof BrewingStandTileEntity) {
				((BrewingStandTileEntity)tileEntity).setCustomName(stack.getDisplayName());
			}
		}
	}

	@Override
	public void randomDisplayTick(MutableBlockState state, World2 world, int x, int y, int z, Random random) {
		// Smoke spawns within x and z offsets 0.4 to 0.6 and a y offset of 0.7 to 1.0, near the
		// top of the rod, with zero velocity.
		double particleX = x + 0.4F + random.nextFloat() * 0.2F;
		double particleY = y + 0.7F + random.nextFloat() * 0.3F;
		double particleZ = z + 0.4F + random.nextFloat() * 0.2F;
		world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, particleX, particleY, particleZ, 0.0, 0.0, 0.0, new int[0]);
	}

	@Override
	public ItemStack2 getPickBlock(World2 world, int x, int y, int z, MutableBlockState state) {
		return new ItemStack2(Items.BREWING_STAND);
	}

	@Override
	public boolean hasComparatorInputOverride(MutableBlockState state) {
		return true;
	}

	@Override
	public int getComparatorInputOverride(MutableBlockState state, World2 world, int x, int y, int z) {
		// Signal strength is computed from the tile entity at this position by
		// Container.calcRedstoneFromInventory.
		return Container.calcRedstoneFromInventory(world.getTileEntityRaw(x, y, z));
	}

	@Override
	public MutableBlockState getStateFromMeta(int meta) {
		MutableBlockState state = this.getDefaultState();
		// Each of bits 0 to 2 sets one bottle: meta 5 (binary 101) fills bottles 0 and 2 and
		// leaves bottle 1 empty.
		for (int index = 0; index < 3; index++) {
			state = state.withPropertyValue(BOTTLES[index], Boolean.valueOf((meta & (1 << index)) > 0));
		}
		return state;
	}

	@Override
	public int getMetaFromState(MutableBlockState state) {
		int meta = 0;
		// Inverse of getStateFromMeta, so the result is always between 0 and 7.
		for (int index = 0; index < 3; index++) {
			if (state.getPropertyValue(BOTTLES[index])) {
				meta |= 1 << index;
			}
		}
		return meta;
	}

	@Override
	public StateContainer createBlockState() {
		return new StateContainer(this, BOTTLES[0], BOTTLES[1], BOTTLES[2]);
	}

	@Override
	public FaceShapeType getBlockFaceShape(WorldView access, MutableBlockState state, int x, int y, int z, Direction facing) {
		return FaceShapeType.UNDEFINED;
	}
}
