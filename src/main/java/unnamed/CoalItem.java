/*
 * Coal item with two subtypes: metadata 1 is named charcoal and any other value coal. Creative
 * tabs list one stack of each, metadata 0 then 1.
 */
package unnamed;

public final class CoalItem extends BaseItem {

    public CoalItem() {
        this.setHasSubtypes(true);
        this.setMaxDamage(0);
        this.setCreativeTab(CreativeTabs.MATERIALS);
    }

    @Override
    public String getItemStackTranslationKey(ItemStack2 stack) {
        return stack.getMetadata() == 1 ? "item.charcoal" : "item.coal";
    }

    @Override
    public void getSubItems(CreativeTabs tab, FilledList<ItemStack2> list) {
        if (this.isInCreativeTab(tab)) {
            list.add(new ItemStack2(this, 1, 0));
            list.add(new ItemStack2(this, 1, 1));
        }
    }

}
