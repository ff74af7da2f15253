// Replaces the client mod API's Item; written from this project's callers.
package dev.xdark.clientapi.item;

import dev.xdark.clientapi.block.state.BlockState;
import dev.xdark.clientapi.gui.CreativeTab;
import dev.xdark.clientapi.resource.ResourceLocation;

public interface Item {
    ResourceLocation getLocation();

    int getId();

    String getTranslationKey(ItemStack stack);

    Item getContainerItem();

    ItemProperty getPropertyOverride(ResourceLocation location);

    float getDestroySpeed(ItemStack stack, BlockState state);

    boolean canHarvestBlock(BlockState state);

    UseAction getUseAction(ItemStack stack);

    int getMaxUseDuration(ItemStack stack);

    boolean hasEffect(ItemStack stack);

    Rarity getRarity(ItemStack stack);

    boolean isEnchantable(ItemStack stack);

    CreativeTab getCreativeTab();

    boolean isRepairable(ItemStack toRepair, ItemStack repair);

    int getEnchantability();

    ItemStack newStack(int count, int damage);

    boolean hasSubtypes();
}
