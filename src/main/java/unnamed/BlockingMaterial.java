/*
 * Reports the material as not solid, not blocking light and not blocking movement, whatever the
 * base class would say; only the map colour is passed up to it.
 */
package unnamed;

/**
 * Material of portals: not solid and walked through, yet pistons can't push it (its push reaction is
 * set to BLOCK where it is made).
 */
final class BlockingMaterial extends BlockMaterial {

    BlockingMaterial(MapColorEntry mapColor) {
        super(mapColor);
    }

    @Override
    public boolean isSolid() {
        return false;
    }

    @Override
    public boolean blocksLight() {
        return false;
    }

    @Override
    public boolean blocksMovement() {
        return false;
    }
}
