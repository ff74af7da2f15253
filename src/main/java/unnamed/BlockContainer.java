/*
 * Base for blocks that create a tile entity: both constructors set tileEntityFlag after the
 * BaseBlock constructor runs, and subclasses supply createTileEntity from TileEntityFactory.
 */
package unnamed;

/**
 * Block that owns a tile entity.
 */
public abstract class BlockContainer extends BaseBlock implements TileEntityFactory {

    protected BlockContainer(BlockMaterial material) {
        super(material);
        this.tileEntityFlag = true;
    }

    protected BlockContainer(BlockMaterial material, MapColorEntry mapColor) {
        super(material, mapColor);
        this.tileEntityFlag = true;
    }
}
