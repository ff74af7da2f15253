/*
 * Colored block whose only added behavior is map coloring: the inherited COLOR property's metadata
 * picks one of sixteen tinted map entries.
 */
package unnamed;

public final class ColoredMapColorBlock extends BlockColored {
   /**
    * Ordered by dye metadata, white at index 0 through black at index 15, so indexing assumes
    * metadata from 0 to 15.
    */
   private static final MapColorEntry[] MAP_COLORS = new MapColorEntry[]{MapColorEntry.WHITE_TINTED, MapColorEntry.ORANGE_TINTED, MapColorEntry.MAGENTA_TINTED, MapColorEntry.LIGHT_BLUE_TINTED, MapColorEntry.YELLOW_TINTED, MapColorEntry.LIME_TINTED, MapColorEntry.PINK_TINTED, MapColorEntry.GRAY_TINTED, MapColorEntry.SILVER_TINTED, MapColorEntry.CYAN_TINTED, MapColorEntry.PURPLE_TINTED, MapColorEntry.BLUE_TINTED, MapColorEntry.BROWN_TINTED, MapColorEntry.GREEN_TINTED, MapColorEntry.RED_TINTED, MapColorEntry.BLACK_TINTED};

   public ColoredMapColorBlock() {
      super(BlockMaterial.COLORED);
   }

   public MapColorEntry getMapColor(MutableBlockState state, WorldView world, BlockVector pos) {
      return MAP_COLORS[state.getPropertyValue(COLOR).getMetadata()];
   }
}
