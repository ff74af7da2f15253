/*
 * Defines the shared facing property that CommandBlock and DispenserBlock reuse for their facing
 * state.
 */
package unnamed;

public abstract class FacingBlock extends BaseBlock {
    public static final DirectionProperty facing;

    protected FacingBlock(BlockMaterial material) {
        super(material);
    }

    static {
        facing = DirectionProperty.createAll("facing");
    }
}
