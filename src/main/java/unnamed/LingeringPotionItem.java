/*
 * Potion variant with its own name prefix and a quarter-scaled tooltip. Using it consumes the
 * stack at once instead of starting a drink.
 */
package unnamed;

import java.util.List;

public final class LingeringPotionItem extends PotionItem {

  @Override
  public String getName(ItemStack2 stack) {
    return Translations.translate(PotionUtils.getPotionFromItem(stack).getNamePrefixed("lingering_potion.effect."));
  }

  @Override
  public void appendHoverText(ItemStack2 stack, World2 world, List<String> list, TooltipAdvancedFlag flag) {
    // PotionItem passes 1 here, while this passes 0.25, and the superclass tooltip lines are not
    // added.
    PotionUtils.addPotionTooltip(stack, list, 0.25F);
  }

  @Override
  public ActionResult<ItemStack2> use(
      World2 world,
      EntityPlayer2 player,
      Hand hand) {
    ItemStack2 stack = player.getHeldItem(hand);
    // Creative players get the no-argument consume and others consume(1). Either way the result is
    // SUCCESS carrying the same stack.
    if (player.capabilities.isCreativeMode) {
      stack.consume();
    } else {
      stack.consume(1);
    }

    return new ActionResult<>(ActionResultType.SUCCESS, stack);
  }
}
