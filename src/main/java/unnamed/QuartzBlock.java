/*
 * Pillar-style block whose variant is chosen from the item meta and the clicked face at placement
 * and stored as that variant's meta. The X and Z line variants drop as the vertical item, and
 * quarter turns swap them.
 */
package unnamed;

/**
 * Block with a default, a chiseled and three line variants
 *
 */
public final class QuartzBlock extends BaseBlock {

  /**
   * The type property of this log block: either default, chiseled or any line variants
   */
  public static final GenericEnumProperty<QuartzVariant> variant = GenericEnumProperty
      .createFromArray("variant", QuartzVariant.class, QuartzVariant.VALUES);

  public QuartzBlock() {
    super(BlockMaterial.WOOD);
    setDefaultState(blockState.getBaseState().withPropertyValue(variant, QuartzVariant.DEFAULT));
    setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
  }

  @Override
  public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer) {
    // Only meta 2 (LINES_Y) looks at the clicked face: a face on the Z axis gives LINES_Z, on X
    // gives LINES_X, and on Y keeps LINES_Y; for example meta 2 placed on an east face yields
    // LINES_X.
    if (meta == QuartzVariant.LINES_Y.getMeta()) {
      switch (facing.getAxis()) {
        case Z:
          return getDefaultState().withPropertyValue(variant, QuartzVariant.LINES_Z);
        case X:
          return getDefaultState().withPropertyValue(variant, QuartzVariant.LINES_X);
        case Y:
          return getDefaultState().withPropertyValue(variant, QuartzVariant.LINES_Y);
        default:
          break;
      }
    }
    // Meta 1 gives CHISELED; any other meta, including 3 and 4, gives DEFAULT.
    return meta == QuartzVariant.CHISELED.getMeta()
        ? getDefaultState().withPropertyValue(variant, QuartzVariant.CHISELED)
        : getDefaultState().withPropertyValue(variant, QuartzVariant.DEFAULT);
  }

  @Override
  public int damageDropped(MutableBlockState state) {
    QuartzVariant logVariant = state.<QuartzVariant> getPropertyValue(variant);
    // X and Z lines drop as meta 2, so all three orientations come back as the single line item
    // listed in getSubBlocks.
    if (logVariant == QuartzVariant.LINES_X || logVariant == QuartzVariant.LINES_Z)
      return QuartzVariant.LINES_Y.getMeta();
    else
      return logVariant.getMeta();
  }

  @Override
  public void getSubBlocks(CreativeTabs tab, FilledList<ItemStack2> list) {
    // Three stacks with metas 0, 1 and 2; the X and Z lines are reached only through placement or
    // rotation.
    list.add(new ItemStack2(this, 1, QuartzVariant.DEFAULT.getMeta()));
    list.add(new ItemStack2(this, 1, QuartzVariant.CHISELED.getMeta()));
    list.add(new ItemStack2(this, 1, QuartzVariant.LINES_Y.getMeta()));
  }

  @Override
  public MapColorEntry getRenderType(MutableBlockState state, WorldView world, BlockVector pos) {
    return MapColorEntry.WOOD;
  }

  @Override
  public MutableBlockState getStateFromMeta(int meta) {
    // QuartzVariant.fromMeta maps any meta outside 0 to 4 to DEFAULT.
    return this.getDefaultState().withPropertyValue(variant, QuartzVariant.fromMeta(meta));
  }

  @Override
  public int getMetaFromState(MutableBlockState state) {
    return state.<QuartzVariant> getPropertyValue(variant).getMeta();
  }

  @Override
  public MutableBlockState withRotation(MutableBlockState state, Rotation2 rotation) {
    switch (rotation) {
      // A quarter turn in either direction swaps LINES_X and LINES_Z; other variants, and any
      // other rotation, leave the state unchanged.
      case COUNTERCLOCKWISE_90:
      case CLOCKWISE_90:
        switch ((QuartzVariant) state.getPropertyValue(variant)) {
          case LINES_X:
            return state.withPropertyValue(variant, QuartzVariant.LINES_Z);
          case LINES_Z:
            return state.withPropertyValue(variant, QuartzVariant.LINES_X);
          default:
            return state;
        }
      default:
        return state;
    }
  }

  @Override
  public StateContainer createBlockState() {
    return new StateContainer(this, new StateProperty[] { variant });
  }

}
