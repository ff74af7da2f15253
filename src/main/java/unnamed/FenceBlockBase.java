/*
 * Abstract base that gives subclasses a FACING property limited to horizontal directions and
 * forwards both constructors to BaseBlock.
 */
package unnamed;

public abstract class FenceBlockBase extends BaseBlock {
    public static final DirectionProperty FACING = DirectionProperty.createFromCollection("facing", DirectionPlane.HORIZONTAL);

    protected FenceBlockBase(BlockMaterial type) {
        super(type);
    }

    protected FenceBlockBase(BlockMaterial type, MapColorEntry mapColorIn) {
        super(type, mapColorIn);
    }
}
