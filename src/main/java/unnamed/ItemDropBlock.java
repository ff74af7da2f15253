package unnamed;

public final class ItemDropBlock
  extends Block2 {
  public ItemDropBlock(boolean lit) {
    super(BlockType.ITEM_DROP_BLOCK);
    // Only the lit variant gives off light, yet both variants drop ITEM_DROP_BLOCK.
    if (lit) {
      setLightLevel(1.0F);
    }
  }
  
  @Override
  public ItemStack2 getItemDropped(World3 world, int x, int y, int z, BlockState2 state) {
    return new ItemStack2(Blocks.ITEM_DROP_BLOCK);
  }
}
