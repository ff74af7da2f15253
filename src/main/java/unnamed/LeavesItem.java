/*
 * Item form of a leaves block whose damage value selects a variant. Metadata used for placement
 * always has bit 2 set, and the translation key ends with the variant's name.
 */
package unnamed;

public final class LeavesItem extends BlockItemWrapper {

  private final LeavesBlock2 colorSource;

  public LeavesItem(LeavesBlock2 colorSource) {
    super(colorSource);
    this.colorSource = colorSource;
    setMaxDamage(0);
    setHasSubtypes(true);
  }

  @Override
  public int getMetadata(int metadata) {
    // Always sets bit 2: metadata 1 becomes 5, and 4 stays 4.
    return metadata | 4;
  }

  @Override
  public String getItemStackTranslationKey(ItemStack2 stack) {
    // The leaves block names the variant for this metadata, and the name is appended to the base
    // key after a dot.
    return super.getTranslationKey() + '.' + colorSource.getLeafVariant(stack.getMetadata()).getTranslationName();
  }
}
