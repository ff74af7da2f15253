/*
 * Assigns a tint provider to each item by writing it into the item's useAction field. Colours are
 * then resolved by checking the stack's NBT first and the item's provider second.
 */
package unnamed;

public final class ItemTintRegistry {
    public static final ItemTintProvider DEFAULT = new NoItemTint();

    /**
     * Each provider instance is shared by every item in its call. Because assignment overwrites
     * useAction, an item listed twice keeps the provider from the later call. The block variants
     * reach the block's item through BaseItem.getItemFromBlock.
     */
    public final void registerTints(BlockTintRegistry registry) {
        this.setTints(new DyedArmorItemTint(this), Items.DYEABLE_ARMOR_1, Items.DYEABLE_ARMOR_2, Items.DYEABLE_ARMOR_3, Items.DYEABLE_ARMOR_4, Items.DYEABLE_ARMOR_5, Items.DYEABLE_ARMOR_6, Items.DYEABLE_ARMOR_7, Items.DYEABLE_ARMOR_8, Items.DYEABLE_ARMOR_9, Items.DYEABLE_ARMOR_10, Items.DYEABLE_ARMOR_11, Items.DYEABLE_ARMOR_12, Items.DYEABLE_ARMOR_13, Items.DYEABLE_ARMOR_14, Items.DYEABLE_ARMOR_15, Items.DYEABLE_ARMOR_16, Items.DYEABLE_ARMOR_17, Items.DYEABLE_ARMOR_18, Items.DYEABLE_ARMOR_19, Items.DYEABLE_ARMOR_20);
        this.setTint(new GrassItemTint(this), Blocks.DOUBLE_PLANT);
        this.setTint(new FireworkChargeItemTint(this), Items.MULTI_COLOR_ITEM);
        this.setTints(new PotionItemTint(this), Items.MAP_ITEM_1, Items.MAP_ITEM_2, Items.MAP_ITEM_3);
        this.setTints(new BlockStateItemTint(this, registry), Blocks.STATE_TINTED_BLOCK_1, Blocks.STATE_TINTED_BLOCK_2, Blocks.STATE_TINTED_BLOCK_3, Blocks.STATE_TINTED_BLOCK_4, Blocks.STATE_TINTED_BLOCK_5, Blocks.STATE_TINTED_BLOCK_6);
        this.setTint(new TwoColorItemTint(this), Items.TWO_COLOR_ITEM);
        this.setTint(new SecondLayerItemTint(this), Items.SECOND_LAYER_ITEM);
    }

    /**
     * An integer "color" tag (NBT type 3 is int) takes precedence for every tint index. Only when
     * that tag is absent does the item's provider decide.
     */
    public int getColor(ItemStack2 stack, int tintIndex) {
        NBTTagCompound compoundNbt = stack.getTagCompound();

        if (compoundNbt != null && compoundNbt.hasKey("color", 3)) {
            return compoundNbt.getInteger("color");
        } else {
            return stack.getItem().useAction.getItemTint(stack, tintIndex);
        }
    }

    /**
     * Replaces any provider the block's item already had.
     */
    public void setTint(ItemTintProvider tint, Block2 blockIn) {
        BaseItem.getItemFromBlock(blockIn).useAction = tint;
    }

    public void setTints(ItemTintProvider tint, Block2... blocksIn) {
        for (Block2 block : blocksIn) {
            BaseItem.getItemFromBlock(block).useAction = tint;
        }
    }

    public void setTint(ItemTintProvider tint, BaseItem itemIn) {
        itemIn.useAction = tint;
    }

    public void setTints(ItemTintProvider tint, BaseItem... itemsIn) {
        for (BaseItem item : itemsIn) {
            item.useAction = tint;
        }
    }
}
