/*
 * Material whose blocksMovement is false, which also makes isOpaque false.
 */
package unnamed;

final class NonMovingMaterial extends BlockMaterial {

    NonMovingMaterial(MapColorEntry mapColor) {
        super(mapColor);
    }

    @Override
    public boolean blocksMovement() {
        return false;
    }
}
