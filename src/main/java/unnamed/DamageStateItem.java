/*
 * Variant block item with three damage-state names whose metadata is the item metadata shifted
 * left by two.
 */
package unnamed;

public final class DamageStateItem extends VariantItem {

  public DamageStateItem(BaseBlock y) {
    super(y, y, new String[]{"intact", "slightlyDamaged", "veryDamaged"});
  }

  @Override
  public int getMetadata(int metadata) {
    // For example, item metadata 2 becomes 8.
    return metadata << 2;
  }
}
