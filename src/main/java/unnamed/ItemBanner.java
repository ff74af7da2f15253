/*
 * getBannerColor is the one colour lookup behind the translation key, and getSubItems offers one
 * stack per dye colour with that colour's dye damage as metadata.
 */
package unnamed;

/**
 * The banner item: places a standing or wall banner; its base colour is the stack metadata unless
 * the BlockEntityTag says otherwise.
 */
public class ItemBanner extends BlockItemWrapper {

    public ItemBanner() {
        super(Blocks.STANDING_BANNER);
        // Banners stack to 16 and take no durability, so metadata is free to carry the colour.
        this.maxStackSize = 16;
        this.setCreativeTab(CreativeTabs.DECORATIONS);
        this.setHasSubtypes(true);
        this.setMaxDamage(0);
    }

    @Override
    public String getItemStackTranslationKey(ItemStack2 stack) {
        return "item.banner." + getBannerColor(stack).getTranslationKey();
    }

    @Override
    public void getSubItems(CreativeTabs tab, FilledList<ItemStack2> items) {
        if (this.isInTab(tab)) {
            for (EnumDyeColor color : EnumDyeColor.VALUES) {
                items.add(new ItemStack2(this, 1, color.getDyeDamage()));
            }
        }
    }

    public static EnumDyeColor getBannerColor(ItemStack2 stack) {
        NBTTagCompound tag = stack.getSubTag("BlockEntityTag");
        // A Base key wins over metadata, so a stack's tag can recolour it without changing its
        // damage value.
        if (tag != null && tag.hasKey("Base")) {
            return EnumDyeColor.fromDyeDamage(tag.getInteger("Base"));
        }
        return EnumDyeColor.fromDyeDamage(stack.getMetadata());
    }
}
