/*
 * Republishes the facing property inherited from FacingBlock as FACING, so both names refer to one
 * instance.
 */
package unnamed;

/**
 * Block facing any of the six directions, under the FACING name its subclasses use.
 */
public abstract class DirectionalBlock extends FacingBlock {
    public static final DirectionProperty FACING = facing;

    protected DirectionalBlock(BlockMaterial material) {
        super(material);
    }
}
