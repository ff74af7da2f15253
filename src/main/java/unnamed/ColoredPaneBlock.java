/*
 * Dyed pane with four side-connection flags and a color. Only the color is kept in block metadata
 * and in dropped item damage, so getStateFromMeta, getMetaFromState and damageDropped agree and a
 * broken pane drops its own color. Rotation and mirroring move the connection flags between sides
 * and leave the color untouched. The pane renders in the translucent layer.
 */
package unnamed;

public final class ColoredPaneBlock extends BlockConnectable {
   /**
    * Dye color property built over the full dye color set; its metadata is the number stored in
    * block meta and item damage.
    */
   public static final GenericEnumProperty<EnumDyeColor> COLOR = GenericEnumProperty.createFromCollection("color", EnumDyeColor.class, EnumDyeColor.SET);

   public ColoredPaneBlock() {
      super(BlockMaterial.PANE, false);
      this.setDefaultState(this.blockState.getBaseState().withPropertyValue(northConnected, Boolean.valueOf(false)).withPropertyValue(eastConnected, Boolean.valueOf(false)).withPropertyValue(southConnected, Boolean.valueOf(false)).withPropertyValue(westConnected, Boolean.valueOf(false)).withPropertyValue(COLOR, EnumDyeColor.WHITE));
      this.setCreativeTab(CreativeTabs.DECORATIONS);
   }

   public int damageDropped(MutableBlockState state) {
      return state.getPropertyValue(COLOR).getMetadata();
   }

   /**
    * Adds one item per dye color, with damage from 0 up to one less than the number of colors,
    * matching what getStateFromMeta decodes.
    */
   public void getSubBlocks(CreativeTabs tab, FilledList<ItemStack2> items) {
      for(int meta = 0; meta < EnumDyeColor.values().length; ++meta) {
         items.add(new ItemStack2(this, 1, meta));
      }

   }

   public MapColorEntry getMapColor(MutableBlockState state, WorldView world, BlockVector pos) {
      return MapColorEntry.fromDye(state.getPropertyValue(COLOR));
   }

   public BlockRenderLayer getBlockLayer() {
      return BlockRenderLayer.TRANSLUCENT;
   }

   /**
    * The connection flags come from the default state, all false, because metadata holds only the
    * color.
    */
   public MutableBlockState getStateFromMeta(int meta) {
      return this.getDefaultState().withPropertyValue(COLOR, EnumDyeColor.byMetadata(meta));
   }

   public int getMetaFromState(MutableBlockState state) {
      return state.getPropertyValue(COLOR).getMetadata();
   }

   public MutableBlockState withRotation(MutableBlockState state, Rotation2 rotation) {
      // Every value is read from the incoming state argument rather than from the chain being
      // rebuilt, so each flag takes the old value of its source side; for example, a clockwise
      // quarter turn moves the old west flag to north and the old north flag to east.
      switch(rotation) {
      case CLOCKWISE_180:
         return state.withPropertyValue(northConnected, state.getPropertyValue(southConnected)).withPropertyValue(eastConnected, state.getPropertyValue(westConnected)).withPropertyValue(southConnected, state.getPropertyValue(northConnected)).withPropertyValue(westConnected, state.getPropertyValue(eastConnected));
      case COUNTERCLOCKWISE_90:
         return state.withPropertyValue(northConnected, state.getPropertyValue(eastConnected)).withPropertyValue(eastConnected, state.getPropertyValue(southConnected)).withPropertyValue(southConnected, state.getPropertyValue(westConnected)).withPropertyValue(westConnected, state.getPropertyValue(northConnected));
      case CLOCKWISE_90:
         return state.withPropertyValue(northConnected, state.getPropertyValue(westConnected)).withPropertyValue(eastConnected, state.getPropertyValue(northConnected)).withPropertyValue(southConnected, state.getPropertyValue(eastConnected)).withPropertyValue(westConnected, state.getPropertyValue(southConnected));
      default:
         return state;
      }
   }

   /**
    * Left-right mirroring swaps north and south and front-back swaps east and west; any other
    * mirror value is passed to the superclass.
    */
   public MutableBlockState withMirror(MutableBlockState state, Mirror mirror) {
      switch(mirror) {
      case LEFT_RIGHT:
         return state.withPropertyValue(northConnected, state.getPropertyValue(southConnected)).withPropertyValue(southConnected, state.getPropertyValue(northConnected));
      case FRONT_BACK:
         return state.withPropertyValue(eastConnected, state.getPropertyValue(westConnected)).withPropertyValue(westConnected, state.getPropertyValue(eastConnected));
      default:
         return super.withMirror(state, mirror);
      }
   }

   public StateContainer createBlockState() {
      return new StateContainer(this, new StateProperty[]{northConnected, eastConnected, westConnected, southConnected, COLOR});
   }

   /**
    * The empty body means adding this block runs no superclass placement handling.
    */
   public void onBlockAdded(World2 world, BlockVector pos, MutableBlockState state) {
   }
}
