/*
 * A block material that reports itself as not solid, not blocking light and not blocking movement,
 * and passes only its map colour on to the base class.
 */
package unnamed;

/**
 * Material of thin things (plants, wiring, snow layers): not solid, letting light and entities
 * through.
 */
final class NonSolidMaterial extends BlockMaterial {

    NonSolidMaterial(MapColorEntry mapColor) {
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
