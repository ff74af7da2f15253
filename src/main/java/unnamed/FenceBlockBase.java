package unnamed;

public abstract class FenceBlockBase extends Block2 {
    /**
     * Holds only horizontal directions. BlockTorch shares this same property.
     */
    public static final Property2 FACING = Property2.createFromCollection("facing", DirectionPlane.HORIZONTAL);

    protected FenceBlockBase(BlockType type) {
        super(type);
    }

    protected FenceBlockBase(BlockType type, MapColor2 mapColorIn) {
        super(type, mapColorIn);
    }
}
