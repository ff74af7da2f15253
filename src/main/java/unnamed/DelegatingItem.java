/*
 * Item that takes its translation key and extra tooltip lines from a wrapped block, so its name
 * follows that block.
 */
package unnamed;

import java.util.List;

public final class DelegatingItem extends BaseItem {

  private final Block2 item;

  public DelegatingItem(Block2 item) {
    this.item = item;
  }

  @Override
  public String getItemStackTranslationKey(ItemStack2 stack) {
    // The stack is ignored, so every stack shares the block's key.
    return item.getTranslationKey();
  }

  @Override
  public String getTranslationKey() {
    return item.getTranslationKey();
  }

  @Override
  public void appendHoverText(
      ItemStack2 stack,
      World2 world,
      List<String> list,
      TooltipAdvancedFlag flag) {
    // The base tooltip lines come first, then the block appends its own lines to the same list.
    super.appendHoverText(stack, world, list, flag);
    item.addInformation(stack, world, list, flag);
  }
}
