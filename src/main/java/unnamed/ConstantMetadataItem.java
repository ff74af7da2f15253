/*
 * Block item wrapper whose getMetadata ignores its argument and always returns 7.
 */
package unnamed;

public final class ConstantMetadataItem extends BlockItemWrapper {

  public ConstantMetadataItem(BaseBlock y) {
    super(y);
  }

  @Override
  public int getMetadata(int metadata) {
    return 7;
  }
}
