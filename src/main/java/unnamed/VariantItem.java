/*
 * Block item with subtypes whose metadata passes through unchanged and whose translation key gets
 * a variant suffix from a NameProvider. The array constructor wraps the names in an
 * ArrayNameProvider.
 */
package unnamed;

public class VariantItem extends BlockItemWrapper {

  protected final Block2 block2;
  protected final NameProvider nameProvider;

  public VariantItem(
      BaseBlock y, Block2 block2, NameProvider nameProvider) {
    super(y);
    this.block2 = block2;
    this.nameProvider = nameProvider;
    setMaxDamage(0);
    setHasSubtypes(true);
  }

  public VariantItem(
      BaseBlock y, Block2 block, String[] names) {
    this(y, block, new ArrayNameProvider(names));
  }

  @Override
  public int getMetadata(int metadata) {
    return metadata;
  }

  @Override
  public String getItemStackTranslationKey(ItemStack2 stack) {
    // With names {a, b} and metadata 1, the key is the base key followed by .b.
    return super.getTranslationKey() + '.' + nameProvider.getVariantName(stack);
  }
}
