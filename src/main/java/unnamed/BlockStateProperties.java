/*
 * Gathers references to the facing, extended, type and short properties declared on the
 * directional, piston base and piston head blocks; PISTON_TYPE and TYPE are the same object, so
 * both read the same state value.
 */
package unnamed;

/**
 * The properties the piston blocks share, for code that handles all three.
 */
public final class BlockStateProperties {
    public static final DirectionProperty FACING = DirectionalBlock.FACING;
    public static final BooleanStateProperty EXTENDED = PistonBaseBlock.EXTENDED;
    public static final GenericEnumProperty<PistonType> PISTON_TYPE = PistonHeadBlock.TYPE;
    public static final GenericEnumProperty<PistonType> TYPE = PistonHeadBlock.TYPE;
    public static final BooleanStateProperty SHORT = PistonHeadBlock.SHORT;

    private BlockStateProperties() {
    }
}
