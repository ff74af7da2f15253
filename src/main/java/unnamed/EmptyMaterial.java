/*
 * Sets the three checks to false and marks the material replaceable when it is built; everything
 * else comes from BlockMaterial.
 */
package unnamed;

/**
 * Material of empty space (air and the like): nothing solid, nothing blocked, and any block may
 * take its place.
 */
final class EmptyMaterial extends BlockMaterial {

    EmptyMaterial(MapColorEntry mapColor) {
        super(mapColor);
        // Set in the constructor, so every instance is replaceable from the start.
        this.setReplaceable();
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
