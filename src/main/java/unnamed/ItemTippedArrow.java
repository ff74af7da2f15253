/*
 * Defines an arrow item whose stacks carry a potion. The potion is copied onto the spawned
 * TippedArrow entity, lists one creative stack per effect-bearing potion type, and names and
 * describes each stack from its potion.
 */
package unnamed;

import java.util.List;

public final class ItemTippedArrow extends ArrowItem {

    @Override
    public ItemStack2 newStack2() {
        // A fresh stack defaults to the poison potion instead of having no potion.
        return PotionUtils.addPotionToItemStack(super.newStack2(), PotionTypes.POISON);
    }

    @Override
    public AbstractArrow createArrow(World2 world, ItemStack2 stack, EntityLivingBase2 shooter) {
        TippedArrow entity = new TippedArrow(world, shooter);
        entity.setPotionStack(stack);
        return entity;
    }

    @Override
    public void fillItemGroup(CreativeTabs tab, FilledList<ItemStack2> subItems) {
        if (isInCreativeTab(tab)) {
            for (PotionType pType : (Iterable<PotionType>) PotionType.REGISTRY) {
                // Potion types without effects are skipped.
                if (!pType.getEffects().isEmpty()) {
                    subItems.add(PotionUtils.addPotionToItemStack(new ItemStack2(this), pType));
                }
            }
        }
    }

    @Override
    public void addInformation(ItemStack2 stack, World2 world, List<String> tooltip, TooltipAdvancedFlag advanced) {
        // Passes 0.125 as the duration factor for the listed effects.
        PotionUtils.addPotionTooltip(stack, tooltip, 0.125F);
    }

    @Override
    public String getItemStackDisplayName(ItemStack2 stack) {
        return Translations.translate(PotionUtils.getPotionFromItem(stack).getNamePrefixed("tipped_arrow.effect."));
    }
}
