/*
 * A redstone source with a tile entity whose power property, from 0 to 15, is both its strong
 * power output and its metadata. The hidden flag is set per instance at construction and keeps
 * that instance out of creative listings. Picking either instance gives the DAYLIGHT_DETECTOR
 * item. The block is a flat slab 0.375 high that is solid only on its bottom face, is not solid
 * for rendering and refuses mob spawning.
 */
package unnamed;

public final class DaylightDetectorBlock extends TileEntityBlockBase {
    public static final RangedIntProperty power;
    protected static final AxisAlignedBB2 aabb;
    /**
     * When true, getSubBlocks adds nothing for this instance, though it still behaves like the
     * visible one.
     */
    private final boolean hidden;

    public DaylightDetectorBlock(boolean hidden) {
        super(BlockMaterial.WOOD);
        this.hidden = hidden;
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(power, 0));
        this.setCreativeTab(CreativeTabs.REDSTONE);
        this.setHardnessAndResistance(0.2F);
        this.setSoundType(BlockSoundType.WOOD);
        this.setTranslationKey("daylightDetector");
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView worldView, int x, int y, int z) {
        return aabb;
    }

    @Override
    public int getStrongPowerAt(MutableBlockState state, WorldView worldView, int x, int y, int z, Direction side) {
        // Emits the stored power value as strong power on every side, regardless of direction.
        return state.getPropertyValue(power);
    }

    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player, Hand clientCommand, Direction side, float hitX, float hitY, float hitZ) {
        // The check short-circuits: a player with edit permission gets true without the superclass
        // being consulted.
        return player.isAllowEdit() || super.onBlockActivated(world, x, y, z, state, player, clientCommand, side, hitX, hitY, hitZ);
    }

    @Override
    public ItemStack2 getPickBlock(World2 world, int x, int y, int z, MutableBlockState state) {
        // Returns the DAYLIGHT_DETECTOR block's item whichever instance was picked, so the hidden
        // variant yields the visible one.
        return new ItemStack2(Blocks.DAYLIGHT_DETECTOR);
    }

    @Override
    public boolean canSpawnAt(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean isSolidRendering(MutableBlockState state) {
        return false;
    }

    @Override
    public BlockRenderType2 getRenderType(MutableBlockState state) {
        return BlockRenderType2.MODEL;
    }

    @Override
    public boolean canProvidePower(MutableBlockState state) {
        return true;
    }

    @Override
    public TileEntity2 createTileEntity(World2 world, int meta) {
        return new DaylightDetectorTileEntity();
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withPropertyValue(power, meta);
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        return state.getPropertyValue(power);
    }

    @Override
    public StateContainer createStateDefinition() {
        return new StateContainer(this, power);
    }

    @Override
    public void getSubBlocks(CreativeTabs tab, FilledList<ItemStack2> items) {
        if (!this.hidden) {
            super.getSubBlocks(tab, items);
        }

    }

    @Override
    public FaceShapeType getFaceShape(WorldView worldView, MutableBlockState state, int x, int y, int z, Direction side) {
        // Only the bottom face reports SOLID; every other side reports UNDEFINED.
        return side == Direction.DOWN ? FaceShapeType.SOLID : FaceShapeType.UNDEFINED;
    }

    static {
        power = RangedIntProperty.create("power", IntRanges.RANGE_0_15);
        aabb = (new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.375, 1.0)).toImmutable();
    }
}
