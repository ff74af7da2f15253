/*
 * Block item that passes metadata unchanged to placement. Its name key is the block key plus '.'
 * and the dye colour name for the stack metadata.
 */
package unnamed;

public final class MetaBlockItem extends BlockItemWrapper {

    public MetaBlockItem(BaseBlock block) {
        super(block);
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }

    @Override
    public int getMetadata(int meta) {
        return meta;
    }

    @Override
    public String getItemStackTranslationKey(ItemStack2 stack) {
        return super.getTranslationKey() + '.' + EnumDyeColor.fromDyeDamage(stack.getMetadata()).getName();
    }

}
