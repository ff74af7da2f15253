/*
 * Strategy that chooses the variant suffix VariantItem appends to a stack's translation key.
 */
package unnamed;

public interface NameProvider {

  String getVariantName(ItemStack2 stack);
}
