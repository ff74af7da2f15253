package unnamed;

/**
 * Registered as tickable, but each tick does nothing, and it stores no state.
 */
public final class EndPortalTileEntity extends TileEntity2 implements ITickable {
    @Override
    public void tick() {

    }
}
