/*
 * Food item with subtypes. Metadata 0 is the plain rare form, and positive metadata adds glint and
 * gives epic rarity. The creative tab lists metadata 0 and 1.
 */
package unnamed;

public final class GlintItem extends FoodItem {

  public GlintItem(int nutrition, float saturation, boolean wolfFavoriteMeat) {
    super(nutrition, saturation, wolfFavoriteMeat);
    setHasSubtypes(true);
  }

  @Override
  public boolean isFoil(ItemStack2 stack) {
    return super.isFoil(stack) || stack.getMetadata() > 0;
  }

  @Override
  public ItemRarity getRarity(ItemStack2 stack) {
    // Negative metadata also gives EPIC, though its glint then depends only on the superclass.
    return stack.getMetadata() == 0 ? ItemRarity.RARE : ItemRarity.EPIC;
  }

  @Override
  public void fillItemCategory(CreativeTabs tab, FilledList<ItemStack2> list) {
    if (isInCreativeTab(tab)) {
      list.add(new ItemStack2(this));
      // Stack of count 1 with metadata 1, the glinting epic form.
      list.add(new ItemStack2(this, 1, 1));
    }
  }
}
