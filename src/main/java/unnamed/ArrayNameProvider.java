/*
 * Picks a variant name by indexing the stored array with the stack's metadata.
 */
package unnamed;

class ArrayNameProvider implements NameProvider {

  final String[] names;

  ArrayNameProvider(String[] names) {
    this.names = names;
  }

  @Override
  public String getVariantName(ItemStack2 stack) {
    int i = stack.getMetadata();
    // Metadata outside the array, such as 5 with three names or -1, falls back to the first name.
    if (i < 0 || i >= names.length) i = 0;
    return names[i];
  }
}
