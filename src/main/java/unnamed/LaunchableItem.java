/*
 * Item rendered full 3D whose createEntity returns null here. The class and method are not final,
 * so subclasses can override it.
 */
package unnamed;

public class LaunchableItem extends BaseItem {

    @Override
    public boolean isFull3D() {
        return true;
    }

    public BufferedPacket<?> createEntity(final ItemStack2 stack, final World2 level,
                                    final EntityPlayer2 player) {
        return null;
    }
}
