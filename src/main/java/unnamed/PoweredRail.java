/*
 * Defines a rail block whose state holds a shape and a powered flag, and which gives out redstone
 * power only while that flag is set. The flag decides the weak power, the strong power and the
 * comparator output. The metadata stores the shape in the low three bits and the flag in the bit
 * with value 8. Rotation and mirroring change only the shape and leave shapes a mirror doesn't
 * alter to the superclass. Comparator reads look for minecarts inside a box set in from the
 * block's edges, using the two findEntitiesInArea overloads.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

import java.util.function.Predicate;

public final class PoweredRail extends BaseRailBlock {
    /**
     * Shape property for this block. The filter given to it in the static block rejects the four
     * corner shapes, so this rail can only be straight or sloped.
     */
    public static final GenericEnumProperty<RailShape> SHAPE;
    public static final BooleanStateProperty POWERED;

    static {
        SHAPE = GenericEnumProperty.createFilteredArray("shape", RailShape.class, new RailShapeFilter(), RailShape.VALUES);
        POWERED = BooleanStateProperty.create("powered");
    }

    /**
     * Passes true to the base rail constructor and marks the block as a power source. The default
     * state is unpowered and runs north to south.
     */
    public PoweredRail() {
        super(true);
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(POWERED, Boolean.FALSE).withPropertyValue(SHAPE, RailShape.NORTH_SOUTH));
        this.setPowerSource(true);
    }

    /**
     * Fixed at 20 for every world. The world argument is not read.
     */
    @Override
    public int getTickRate(World2 worldIn) {
        return 20;
    }

    @Override
    public boolean isPowerSource(MutableBlockState state) {
        return true;
    }

    /**
     * Gives full strength 15 on every side while powered and 0 otherwise. The block position and
     * the world view are not consulted.
     */
    @Override
    public int getWeakPower(MutableBlockState blockState, WorldView blockAccess, int x, int y, int z, Direction side) {
        return (Boolean)blockState.getPropertyValue(POWERED) ? 15 : 0;
    }

    /**
     * Strong power reaches only the UP side. For example, a powered state queried from NORTH
     * returns 0 and one queried from UP returns 15, while an unpowered state returns 0 on every
     * side.
     */
    @Override
    public int getStrongPower(MutableBlockState blockState, WorldView blockAccess, int x, int y, int z, Direction side) {
        if (!(Boolean)blockState.getPropertyValue(POWERED)) {
            return 0;
        } else {
            return side == Direction.UP ? 15 : 0;
        }
    }

    @Override
    public StateProperty<RailShape> getShapeProperty() {
        return SHAPE;
    }

    @Override
    public boolean canProvidePower(MutableBlockState state) {
        return true;
    }

    /**
     * Returns 0 unless the rail is powered. When powered, it checks for command block minecarts
     * first and then for other minecarts that match ENTITY_SELECTOR. In each case only the first
     * entity found decides the output.
     */
    @Override
    public int getComparatorInputOverride(MutableBlockState blockState, World2 worldIn, int x, int y, int z) {
        if ((Boolean)blockState.getPropertyValue(POWERED)) {
            // A command block minecart wins over any plain minecart on the same rail. Its command
            // logic's success count becomes the comparator level.
            RecyclableArrayList<CommandBlockMinecart> list = this.findEntitiesInArea(worldIn, x, y, z, CommandBlockMinecart.class);
            if (!list.isEmpty()) {
                return ((CommandBlockMinecart)list.getAndRecycle(0)).getCommandBlockLogic().getSuccessCount();
            }

            // When no command block minecart is found, the first list is released before the
            // second search.
            list.recycle();

            RecyclableArrayList<Minecart> list1 = this.findEntitiesInArea(worldIn, x, y, z, Minecart.class, EntityPredicates.ENTITY_SELECTOR);
            if (!list1.isEmpty()) {
                // The first matching minecart is cast to ItemInventory, so this path assumes every
                // minecart the selector lets through is an inventory.
                return Container.calcComparatorLevel((ItemInventory)list1.getAndRecycle(0));
            }

            list1.recycle();
        }

        return 0;
    }

    /**
     * Searches the inset box for entities of the given class that also pass the filter.
     */
    protected <T extends Minecart> RecyclableArrayList<T> findEntitiesInArea(World2 world, int x, int y, int z, Class<T> clazz, Predicate<Entity2> filter) {
        return world.getEntitiesWithinAABB(clazz, createInsetBox(x, y, z), filter);
    }

    /**
     * Same search as the filtered overload, but with no entity filter.
     */
    protected <T extends Minecart> RecyclableArrayList<T> findEntitiesInArea(World2 world, int x, int y, int z, Class<T> clazz) {
        return world.getEntitiesWithinAABB(clazz, createInsetBox(x, y, z));
    }

    /**
     * Box set in by 0.2 on the x and z sides and at the top, with its bottom left on the block's
     * floor. For example, x=3, y=64, z=5 gives (3.2, 64, 5.2) to (3.8, 64.8, 5.8).
     */
    private static AxisAlignedBB2 createInsetBox(int x, int y, int z) {
        return new AxisAlignedBB2((float)x + 0.2F, y, (float)z + 0.2F, (float)(x + 1) - 0.2F, (float)(y + 1) - 0.2F, (float)(z + 1) - 0.2F);
    }

    private static AxisAlignedBB2 createInsetBoxAt(BlockVector pos) {
        return new AxisAlignedBB2((float)pos.x + 0.2F, pos.y, (float)pos.z + 0.2F, (float)(pos.x + 1) - 0.2F, (float)(pos.y + 1) - 0.2F, (float)(pos.z + 1) - 0.2F);
    }

    /**
     * Inverse of getMetaFromState. The low three bits select the shape and the bit with value 8
     * sets the flag. For example, meta 10 gives the shape with meta 2 and powered true, since 10 &
     * 7 = 2 and 10 & 8 = 8.
     */
    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withPropertyValue(SHAPE, RailShape.byMeta(meta & 7)).withPropertyValue(POWERED, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        // The shape's own meta must fit in three bits, or it would overlap the powered bit.
        int i = 0 | ((RailShape)state.getPropertyValue(SHAPE)).getMeta();
        if ((Boolean)state.getPropertyValue(POWERED)) {
            i |= 8;
        }

        return i;
    }

    /**
     * Remaps each directed shape to its turned direction. A half turn leaves NORTH_SOUTH and
     * EAST_WEST as they are, since a straight track looks the same after 180 degrees.
     */
    @Override
    public MutableBlockState withRotationState(MutableBlockState state, Rotation2 rot) {
        switch (rot) {
            case CLOCKWISE_180:
                switch ((RailShape)state.getPropertyValue(SHAPE)) {
                    case ASCENDING_EAST:
                        return state.withPropertyValue(SHAPE, RailShape.ASCENDING_WEST);
                    case ASCENDING_WEST:
                        return state.withPropertyValue(SHAPE, RailShape.ASCENDING_EAST);
                    case ASCENDING_NORTH:
                        return state.withPropertyValue(SHAPE, RailShape.ASCENDING_SOUTH);
                    case ASCENDING_SOUTH:
                        return state.withPropertyValue(SHAPE, RailShape.ASCENDING_NORTH);
                    case SOUTH_EAST:
                        return state.withPropertyValue(SHAPE, RailShape.NORTH_WEST);
                    case SOUTH_WEST:
                        return state.withPropertyValue(SHAPE, RailShape.NORTH_EAST);
                    case NORTH_WEST:
                        return state.withPropertyValue(SHAPE, RailShape.SOUTH_EAST);
                    case NORTH_EAST:
                        return state.withPropertyValue(SHAPE, RailShape.SOUTH_WEST);
                }
                return state;
            // Every one of the ten shapes has a case here, so control only falls into the
            // CLOCKWISE_90 block for a shape outside this switch.
            case COUNTERCLOCKWISE_90:
                switch ((RailShape)state.getPropertyValue(SHAPE)) {
                    case ASCENDING_EAST:
                        return state.withPropertyValue(SHAPE, RailShape.ASCENDING_NORTH);
                    case ASCENDING_WEST:
                        return state.withPropertyValue(SHAPE, RailShape.ASCENDING_SOUTH);
                    case ASCENDING_NORTH:
                        return state.withPropertyValue(SHAPE, RailShape.ASCENDING_WEST);
                    case ASCENDING_SOUTH:
                        return state.withPropertyValue(SHAPE, RailShape.ASCENDING_EAST);
                    case SOUTH_EAST:
                        return state.withPropertyValue(SHAPE, RailShape.NORTH_EAST);
                    case SOUTH_WEST:
                        return state.withPropertyValue(SHAPE, RailShape.SOUTH_EAST);
                    case NORTH_WEST:
                        return state.withPropertyValue(SHAPE, RailShape.SOUTH_WEST);
                    case NORTH_EAST:
                        return state.withPropertyValue(SHAPE, RailShape.NORTH_WEST);
                    case NORTH_SOUTH:
                        return state.withPropertyValue(SHAPE, RailShape.EAST_WEST);
                    case EAST_WEST:
                        return state.withPropertyValue(SHAPE, RailShape.NORTH_SOUTH);
                }
            case CLOCKWISE_90:
                switch ((RailShape)state.getPropertyValue(SHAPE)) {
                    case ASCENDING_EAST:
                        return state.withPropertyValue(SHAPE, RailShape.ASCENDING_SOUTH);
                    case ASCENDING_WEST:
                        return state.withPropertyValue(SHAPE, RailShape.ASCENDING_NORTH);
                    case ASCENDING_NORTH:
                        return state.withPropertyValue(SHAPE, RailShape.ASCENDING_EAST);
                    case ASCENDING_SOUTH:
                        return state.withPropertyValue(SHAPE, RailShape.ASCENDING_WEST);
                    case SOUTH_EAST:
                        return state.withPropertyValue(SHAPE, RailShape.SOUTH_WEST);
                    case SOUTH_WEST:
                        return state.withPropertyValue(SHAPE, RailShape.NORTH_WEST);
                    case NORTH_WEST:
                        return state.withPropertyValue(SHAPE, RailShape.NORTH_EAST);
                    case NORTH_EAST:
                        return state.withPropertyValue(SHAPE, RailShape.SOUTH_EAST);
                    case NORTH_SOUTH:
                        return state.withPropertyValue(SHAPE, RailShape.EAST_WEST);
                    case EAST_WEST:
                        return state.withPropertyValue(SHAPE, RailShape.NORTH_SOUTH);
                }
            default:
                return state;
        }
    }

    /**
     * LEFT_RIGHT swaps north and south, and FRONT_BACK swaps east and west. A shape the mirror
     * leaves unchanged goes to the superclass, as does any other mirror value.
     */
    @Override
    public MutableBlockState withMirrorState(MutableBlockState state, Mirror mirrorIn) {
        RailShape shape = (RailShape)state.getPropertyValue(SHAPE);
        switch (mirrorIn) {
            case LEFT_RIGHT:
                switch (shape) {
                    case ASCENDING_NORTH:
                        return state.withPropertyValue(SHAPE, RailShape.ASCENDING_SOUTH);
                    case ASCENDING_SOUTH:
                        return state.withPropertyValue(SHAPE, RailShape.ASCENDING_NORTH);
                    case SOUTH_EAST:
                        return state.withPropertyValue(SHAPE, RailShape.NORTH_EAST);
                    case SOUTH_WEST:
                        return state.withPropertyValue(SHAPE, RailShape.NORTH_WEST);
                    case NORTH_WEST:
                        return state.withPropertyValue(SHAPE, RailShape.SOUTH_WEST);
                    case NORTH_EAST:
                        return state.withPropertyValue(SHAPE, RailShape.SOUTH_EAST);
                    default:
                        return super.withMirrorState(state, mirrorIn);
                }
            case FRONT_BACK:
                switch (shape) {
                    case ASCENDING_EAST:
                        return state.withPropertyValue(SHAPE, RailShape.ASCENDING_WEST);
                    case ASCENDING_WEST:
                        return state.withPropertyValue(SHAPE, RailShape.ASCENDING_EAST);
                    case SOUTH_EAST:
                        return state.withPropertyValue(SHAPE, RailShape.SOUTH_WEST);
                    case SOUTH_WEST:
                        return state.withPropertyValue(SHAPE, RailShape.SOUTH_EAST);
                    case NORTH_WEST:
                        return state.withPropertyValue(SHAPE, RailShape.NORTH_EAST);
                    case NORTH_EAST:
                        return state.withPropertyValue(SHAPE, RailShape.NORTH_WEST);
                    default:
                        return super.withMirrorState(state, mirrorIn);
                }
            default:
                return super.withMirrorState(state, mirrorIn);
        }
    }

    /**
     * Registers both properties. This is why withPropertyValue and getPropertyValue can use SHAPE
     * and POWERED on this block's states.
     */
    @Override
    public StateContainer createBlockState() {
        return new StateContainer(this, new StateProperty[]{SHAPE, POWERED});
    }
}
