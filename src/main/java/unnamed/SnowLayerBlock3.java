/*
 * Defines a block whose single integer state, the "level" property, drives its metadata, fire
 * spread speed and banner interaction. Physical collision is built from five fixed boxes, a floor
 * slab and four thin walls, while the reported collision shape is a full cube. Interaction with a
 * held item returns true for an empty hand and for a fixed set of items. The pick-block action
 * yields a cauldron item. Metadata converts one-to-one to and from the level value.
 */
package unnamed;

import java.util.List;

public final class SnowLayerBlock3 extends BaseBlock {
	/**
	 * Bounds come from IntRanges.RANGE_0_3, and the constructor makes 0 the default.
	 */
	public static final RangedIntProperty LAYERS_PROPERTY = RangedIntProperty.create("level", IntRanges.RANGE_0_3);
	/**
	 * Floor slab covering the whole cell, 5/16 = 0.3125 high.
	 */
	protected static final AxisAlignedBB2 BOTTOM_SHAPE = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, (double)5 / (double)16, 1.0D).toImmutable();
	/**
	 * Each wall is 2/16 = 0.125 thick: north spans z 0 to 0.125, south z 0.875 to 1, east x 0.875
	 * to 1, and west x 0 to 0.125.
	 */
	protected static final AxisAlignedBB2 NORTH_SHAPE = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, (double)2 / (double)16).toImmutable();
	protected static final AxisAlignedBB2 SOUTH_SHAPE = new AxisAlignedBB2(0.0D, 0.0D, (double)14 / (double)16, 1.0D, 1.0D, 1.0D).toImmutable();
	protected static final AxisAlignedBB2 EAST_SHAPE = new AxisAlignedBB2((double)14 / (double)16, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D).toImmutable();
	protected static final AxisAlignedBB2 WEST_SHAPE = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, (double)2 / (double)16, 1.0D, 1.0D).toImmutable();

	public SnowLayerBlock3() {
		super(BlockMaterial.SNOW, MapColorEntry.SNOW);
      this.setDefaultState(this.stateDefinition.getDefaultState().withPropertyValue(LAYERS_PROPERTY, 0));
	}

    @Override
    public void addCollisionBoxes(MutableBlockState p_185477_1_, World2 p_185477_2_, int p_185477_3_, int p_185477_4_, int p_185477_5_, AxisAlignedBB2 p_185477_6_, List<AxisAlignedBB2> p_185477_7_, Entity2 p_185477_8_, boolean pIsActualState) {
		// Each box is offset to the block coordinates and tested against the query box. The boxes
		// are added in this order, so the list receives floor, west, north, east, then south.
		addCollisionBoxToList(p_185477_3_, p_185477_4_, p_185477_5_, p_185477_6_, p_185477_7_, BOTTOM_SHAPE);
		addCollisionBoxToList(p_185477_3_, p_185477_4_, p_185477_5_, p_185477_6_, p_185477_7_, WEST_SHAPE);
		addCollisionBoxToList(p_185477_3_, p_185477_4_, p_185477_5_, p_185477_6_, p_185477_7_, NORTH_SHAPE);
		addCollisionBoxToList(p_185477_3_, p_185477_4_, p_185477_5_, p_185477_6_, p_185477_7_, EAST_SHAPE);
		addCollisionBoxToList(p_185477_3_, p_185477_4_, p_185477_5_, p_185477_6_, p_185477_7_, SOUTH_SHAPE);
	}

	@Override
	public AxisAlignedBB2 getCollisionShape(MutableBlockState p_196268_1_, WorldView p_196268_2_, int p_196268_3_, int p_196268_4_, int p_196268_5_) {
		// Returns a full cube regardless of level, unlike the five-box collision list above.
		return FULL_CUBE_BOUNDS;
	}

   @Override
   public boolean isSolidRendering(MutableBlockState p_200124_1_) {
	      return false;
	   }

	@Override
	public boolean canSpawnAt(MutableBlockState state) {
		return false;
	}

    @Override
    public boolean onBlockActivated(World2 p_180639_1_, int p_180639_2_, int p_180639_3_, int p_180639_4_, MutableBlockState p_180639_5_, EntityPlayer2 p_180639_6_, Hand p_180639_7_, Direction p_180639_8_, float p_180639_9_, float p_180639_10_, float p_180639_11_) {
		ItemStack2 itemstack = p_180639_6_.getHeldItem(p_180639_7_);
		// An empty hand is handled before the level is read or any item is compared.
		if (itemstack.isEmpty()) {
			return true;
		} else {
			int i = p_180639_5_.getPropertyValue(LAYERS_PROPERTY);
			BaseItem item = itemstack.getItem();
			if (item == Items.EGG) {
				return true;
			} else if (item == Items.SNOWBALL) {
				return true;
			} else if (item == Items.BOWL) {
				return true;
			} else if (item == Items.SHEARS && ItemUtil.getToolType(itemstack) == ToolType.SHOVEL) {
				return true;
			} else {
				// Banners are accepted only above level 0; for example, level 0 with a banner
				// returns false.
				return i > 0 && item instanceof ItemBanner;
			}
		}
	}

	@Override
	public ItemStack2 getPickBlock(World2 world, int x, int y, int z, MutableBlockState state) {
		return new ItemStack2(Items.CAULDRON);
	}

	@Override
	public boolean isFireSource(MutableBlockState state) {
		return true;
	}

	@Override
	public int getFireSpreadSpeed(MutableBlockState state, World2 world, int pos_x, int pos_y, int pos_z) {
		// Spread speed equals the level, so level 2 gives 2.
		return state.getPropertyValue(LAYERS_PROPERTY).intValue();
	}

	@Override
	public MutableBlockState getStateFromMeta(int meta) {
		// Meta is passed straight to the property, and getMetaFromState reads it back, so meta 3
		// round-trips to level 3.
		return this.getDefaultState().withPropertyValue(LAYERS_PROPERTY, meta);
	}

	@Override
	public int getMetaFromState(MutableBlockState state) {
		return state.getPropertyValue(LAYERS_PROPERTY);
	}

	@Override
	public StateContainer createStateDefinition() {
		// Level is the only property, so states differ by it alone.
		return new StateContainer(this, LAYERS_PROPERTY);
	}

    @Override
    public boolean isPathfindable(WorldView p_196266_2_, int p_196266_3_, int p_196266_4_, int p_196266_5_) {
		return true;
	}

	@Override
	public FaceShapeType getFaceShape(WorldView p_193383_1_, MutableBlockState state, int pos_x, int pos_y, int pos_z, Direction p_193383_4_) {
		// The top face reports BOWL, the bottom UNDEFINED, and every side SOLID.
		if (p_193383_4_ == Direction.UP) {
			return FaceShapeType.BOWL;
		} else {
			return p_193383_4_ == Direction.DOWN ? FaceShapeType.UNDEFINED : FaceShapeType.SOLID;
		}
	}

	@Override
	public BlockRenderLayer getRenderLayer() {
		return BlockRenderLayer.TRANSLUCENT;
	}
}
