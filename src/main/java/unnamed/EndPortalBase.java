/*
 * Base portal tile entity that draws only its upward face; subclasses override shouldRenderSide.
 */
package unnamed;

public class EndPortalBase extends TileEntity2 {

    public boolean shouldRenderSide(Direction side) {
        return side == Direction.UP;
    }
}
