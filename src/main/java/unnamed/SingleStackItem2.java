/*
 * Block item wrapper limited to a maximum stack size of one.
 */
package unnamed;

public final class SingleStackItem2 extends BlockItemWrapper {

  public SingleStackItem2(BaseBlock y) {
    super(y);
    setMaxStackSize(1);
  }
}
