/*
 * Stained glass whose dye color is its only state, kept in metadata and in the dropped item's
 * damage so a broken block drops its own color. It renders translucent, is not a full block, takes
 * the dye's map color, and lists one item per dye color.
 */
package unnamed;

public final class StainedGlassBlock2 extends BlockBreakable implements StainedGlassBlock {
   public static final GenericEnumProperty<EnumDyeColor> COLOR = GenericEnumProperty.createFromCollection("color", EnumDyeColor.class, EnumDyeColor.SET);

   /**
    * The caller supplies the material, and every instance starts white.
    */
   public StainedGlassBlock2(BlockMaterial entry) {
      super(entry, false);
      this.setDefaultState(this.blockState.getBaseState().withPropertyValue(COLOR, EnumDyeColor.WHITE));
      this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
   }

   public int damageDropped(MutableBlockState state) {
      return state.getPropertyValue(COLOR).getMetadata();
   }

   /**
    * Walks EnumDyeColor.VALUES and uses each color's own metadata as the item damage.
    */
   public void getSubBlocks(CreativeTabs tab, FilledList<ItemStack2> items) {
      EnumDyeColor[] colors = EnumDyeColor.VALUES;
      int count = colors.length;

      for(int index = 0; index < count; ++index) {
         EnumDyeColor color = colors[index];
         items.add(new ItemStack2(this, 1, color.getMetadata()));
      }

   }

   public MapColorEntry getMapColor(MutableBlockState state, WorldView world, BlockVector pos) {
      return MapColorEntry.fromDye(state.getPropertyValue(COLOR));
   }

   public boolean isFullBlock(MutableBlockState state) {
      return false;
   }

   public BlockRenderLayer getBlockLayer() {
      return BlockRenderLayer.TRANSLUCENT;
   }

   protected boolean shouldConnect() {
      return true;
   }

   public StateContainer createBlockState() {
      return new StateContainer(this, COLOR);
   }

   public MutableBlockState getStateFromMeta(int meta) {
      return this.getDefaultState().withPropertyValue(COLOR, EnumDyeColor.byMetadata(meta));
   }

   public int getMetaFromState(MutableBlockState state) {
      return state.getPropertyValue(COLOR).getMetadata();
   }
}
