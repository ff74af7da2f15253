/*
 * A block that gives off full light when built with lit set, and drops an item stack of
 * Blocks.ITEM_DROP_BLOCK.
 */
package unnamed;

public final class ItemDropBlock
  extends BaseBlock {
  public ItemDropBlock(boolean lit) {
    super(BlockMaterial.ITEM_DROP_BLOCK);
    if (lit) {
      setLightLevel(1.0F);
    }
  }
  
  @Override
  public ItemStack2 getItemDropped(World2 world, int x, int y, int z, MutableBlockState state) {
    return new ItemStack2(Blocks.ITEM_DROP_BLOCK);
  }
}
