/*
 * Block item that passes metadata through unchanged and can add a per-metadata suffix to its name
 * key from an optional array.
 */
package unnamed;

public class SubtypeBlockItem extends BlockItemWrapper {

    /**
     * Null until setSubtypeNames is called; the array reference is stored as given.
     */
    private String[] subtypeNames;

    public SubtypeBlockItem(BaseBlock block, boolean subtypes) {
        super(block);
        if (subtypes) {
            this.setMaxDamage(0);
            this.setHasSubtypes(true);
        }
    }

    @Override
    public int getMetadata(int meta) {
        return meta;
    }

    public SubtypeBlockItem setSubtypeNames(String[] subtypeNames) {
        this.subtypeNames = subtypeNames;
        return this;
    }

    @Override
    public String getItemStackTranslationKey(ItemStack2 stack) {
        if (this.subtypeNames == null) {
            return super.getItemStackTranslationKey(stack);
        }

        int metadata = stack.getMetadata();

        // With names {"a", "b"}, metadata 1 gives key + ".b", while metadata 2 or a negative value
        // gives the plain key.
        if (metadata < 0 || metadata >= subtypeNames.length) {
            return super.getItemStackTranslationKey(stack);
        }

        return super.getItemStackTranslationKey(stack) + '.' + subtypeNames[metadata];
    }

}
