/*
 * Extends TileEntity2 and implements Tickable2 with an empty tick body and no fields.
 */
package unnamed;

/**
 * Registered as tickable, but each tick does nothing, and it stores no state.
 */
public final class DaylightDetectorTileEntity extends TileEntity2 implements Tickable2 {
    @Override
    public void tick() {

    }
}
