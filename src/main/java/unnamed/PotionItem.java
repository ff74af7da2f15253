/*
 * Drinkable potion item. Use marks the hand active, and finishing the use removes one potion and
 * gives back a glass bottle, except for creative players. New stacks default to water, and name,
 * tooltip and glint are read from the potion type stored on the stack by PotionUtils.
 */
package unnamed;

import java.util.List;

public class PotionItem extends BaseItem {
  public PotionItem() {
    // Potions never stack beyond one.
    setMaxStackSize(1);
    setCreativeTab(CreativeTabs.BREWING);
  }

  @Override
  public ItemStack2 newStack2() {
    return PotionUtils.addPotionToItemStack(super.newStack2(), PotionTypes.WATER);
  }

  @Override
  public ItemStack2 finishUsingItem(ItemStack2 stack, World2 world, EntityLivingBase2 entity) {
    // Non-player entities map to null, so they always lose one item and, if the stack empties,
    // receive the bottle as the return value.
    EntityPlayer2 entityplayer = entity instanceof EntityPlayer2 ? (EntityPlayer2) entity : null;
    if (entityplayer == null || !entityplayer.capabilities.isCreativeMode) {
      stack.shrink(1);
    }

    if (entityplayer == null || !entityplayer.capabilities.isCreativeMode) {
      // A single potion shrinks to empty, so a new bottle is returned in its place. A larger stack
      // instead returns the reduced stack and puts the bottle into the player's inventory.
      if (stack.isEmpty()) {
        return new ItemStack2(Items.GLASS_BOTTLE);
      }

      // A non-player with a nonempty remainder gets no bottle at all.
      if (entityplayer != null) {
        entityplayer.inventory.addItem(new ItemStack2(Items.GLASS_BOTTLE));
      }
    }

    return stack;
  }

  @Override
  public int getUseDuration(ItemStack2 stack) {
    return 32;
  }

  @Override
  public ItemUseAction getUseAnimation(ItemStack2 stack) {
    return ItemUseAction.DRINK;
  }

  @Override
  public ActionResult<ItemStack2> use(
      World2 world,
      EntityPlayer2 player,
      Hand hand) {
    // Only sets the active hand, leaving the held stack unchanged, which is what the SUCCESS
    // result carries.
    player.setActiveHand(hand);
    return new ActionResult<>(ActionResultType.SUCCESS, player.getHeldItem(hand));
  }

  @Override
  public String getName(ItemStack2 stack) {
    return Translations.translate(PotionUtils.getPotionFromItem(stack).getNamePrefixed("potion.effect."));
  }

  @Override
  public void appendHoverText(
      ItemStack2 stack,
      World2 world,
      List<String> list,
      TooltipAdvancedFlag flag) {
    PotionUtils.addPotionTooltip(stack, list, 1F);
  }

  @Override
  public boolean isFoil(ItemStack2 stack) {
    // Glint appears whenever the stored potion has any effects, or when the superclass already
    // reports glint.
    return super.isFoil(stack) || PotionUtils.hasEffects(stack);
  }

  @Override
  public void fillItemCategory(CreativeTabs tab, FilledList<ItemStack2> list) {
    if (isInCreativeTab(tab)) {
      for (PotionType potion : (Iterable<PotionType>) PotionType.REGISTRY) {
        // Skips the EMPTY type, so the tab holds one stack per other registered potion type.
        if (potion == PotionTypes.EMPTY) continue;
        list.add(PotionUtils.addPotionToItemStack(new ItemStack2(this), potion));
      }
    }
  }
}
