/*
 * Each material query gets a fixed answer, and the block is made replaceable when it is built. The
 * map colour is passed straight to BlockMaterial.
 */
package unnamed;

/**
 * Material of liquids: not solid, passable, and replaced by any block placed into it.
 */
final class FluidMaterial extends BlockMaterial {

    FluidMaterial(MapColorEntry mapColor) {
        super(mapColor);
        this.setReplaceable();
    }

    @Override
    public boolean isLiquid() {
        return true;
    }

    @Override
    public boolean isSolid() {
        return false;
    }

    @Override
    public boolean blocksMovement() {
        return false;
    }
}
