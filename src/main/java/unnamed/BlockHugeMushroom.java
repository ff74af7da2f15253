/*
 * Large mushroom block whose single VARIANT property records which part of the cap or stem it is.
 * The variant sets the map color, round-trips through metadata via MushroomVariant, and is
 * remapped by fixed tables when the block is rotated or mirrored. Placement yields the default
 * ALL_OUTSIDE variant, and picking the block gives an item of the block passed to the constructor.
 */
package unnamed;

public final class BlockHugeMushroom extends BaseBlock {

    public static final GenericEnumProperty<MushroomVariant> VARIANT = GenericEnumProperty.createFromArray("variant", MushroomVariant.class, MushroomVariant.VALUES);
    /**
     * Block whose item getPickBlock returns; set by the constructor and final afterwards.
     */
    private final Block2 mushroomBlock;

    public BlockHugeMushroom(BlockMaterial type, MapColorEntry color, Block2 mushroomBlockIn) {
        super(type, color);
        this.setDefaultState(this.stateDefinition.getBaseState().withPropertyValue(VARIANT, MushroomVariant.ALL_OUTSIDE));
        this.mushroomBlock = mushroomBlockIn;
    }

    @Override
    public MapColorEntry getMapColorAt(MutableBlockState state, WorldView world, BlockPos2 pos) {
        // ALL_STEM maps to DIRT, ALL_INSIDE and STEM to FOLIAGE, and every other variant falls
        // back to super.getMapColorAt.
        switch ((MushroomVariant) state.getPropertyValue(VARIANT)) {
            case ALL_STEM:
                return MapColorEntry.DIRT;

            case ALL_INSIDE:
                return MapColorEntry.FOLIAGE;

            case STEM:
                return MapColorEntry.FOLIAGE;

            default:
                return super.getMapColorAt(state, world, pos);
        }
    }

    @Override
    public ItemStack2 getPickBlock(World2 world, int x, int y, int z, MutableBlockState state) {
        return new ItemStack2(this.mushroomBlock);
    }

    @Override
    public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer) {
        // Ignores the click and the placer, so a placed block starts as ALL_OUTSIDE.
        return this.getDefaultState();
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // The meta-to-variant mapping lives in MushroomVariant; getMetaFromState goes the other
        // way through getMeta.
        return this.getDefaultState().withPropertyValue(VARIANT, MushroomVariant.fromMeta(meta));
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        return ((MushroomVariant) state.getPropertyValue(VARIANT)).getMeta();
    }

    @Override
    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rotation) {
        // Only the compass edge and corner variants move; STEM and any variant not listed, such as
        // ALL_OUTSIDE, come back unchanged, as does any rotation without a case here.
        switch (rotation) {
            // A half turn swaps each variant with its opposite: NORTH_WEST with SOUTH_EAST, NORTH
            // with SOUTH, NORTH_EAST with SOUTH_WEST, and WEST with EAST.
            case CLOCKWISE_180:
                switch ((MushroomVariant) state.getPropertyValue(VARIANT)) {
                    case STEM:
                        return state;

                    case NORTH_WEST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.SOUTH_EAST);

                    case NORTH:
                        return state.withPropertyValue(VARIANT, MushroomVariant.SOUTH);

                    case NORTH_EAST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.SOUTH_WEST);

                    case WEST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.EAST);

                    case EAST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.WEST);

                    case SOUTH_WEST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.NORTH_EAST);

                    case SOUTH:
                        return state.withPropertyValue(VARIANT, MushroomVariant.NORTH);

                    case SOUTH_EAST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.NORTH_WEST);

                    default:
                        return state;
                }

            // A counterclockwise quarter turn moves each part one step left: NORTH becomes WEST,
            // WEST becomes SOUTH, SOUTH becomes EAST, EAST becomes NORTH, and corners follow the
            // same way, so NORTH_EAST becomes NORTH_WEST.
            case COUNTERCLOCKWISE_90:
                switch ((MushroomVariant) state.getPropertyValue(VARIANT)) {
                    case STEM:
                        return state;

                    case NORTH_WEST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.SOUTH_WEST);

                    case NORTH:
                        return state.withPropertyValue(VARIANT, MushroomVariant.WEST);

                    case NORTH_EAST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.NORTH_WEST);

                    case WEST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.SOUTH);

                    case EAST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.NORTH);

                    case SOUTH_WEST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.SOUTH_EAST);

                    case SOUTH:
                        return state.withPropertyValue(VARIANT, MushroomVariant.EAST);

                    case SOUTH_EAST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.NORTH_EAST);

                    default:
                        return state;
                }

            // The clockwise quarter turn is the inverse of the table above: NORTH becomes EAST,
            // EAST becomes SOUTH and NORTH_WEST becomes NORTH_EAST, so applying it and then the
            // counterclockwise case returns the starting variant.
            case CLOCKWISE_90:
                switch ((MushroomVariant) state.getPropertyValue(VARIANT)) {
                    case STEM:
                        return state;

                    case NORTH_WEST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.NORTH_EAST);

                    case NORTH:
                        return state.withPropertyValue(VARIANT, MushroomVariant.EAST);

                    case NORTH_EAST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.SOUTH_EAST);

                    case WEST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.NORTH);

                    case EAST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.SOUTH);

                    case SOUTH_WEST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.NORTH_WEST);

                    case SOUTH:
                        return state.withPropertyValue(VARIANT, MushroomVariant.WEST);

                    case SOUTH_EAST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.SOUTH_WEST);

                    default:
                        return state;
                }

            default:
                return state;
        }
    }

    @Override
    public MutableBlockState withMirror(MutableBlockState state, Mirror mirror) {
        // Read once before the switch because both mirror cases need it.
        MushroomVariant variant = (MushroomVariant) state.getPropertyValue(VARIANT);

        switch (mirror) {
            // Swaps north and south parts, so NORTH_WEST and SOUTH_WEST trade places, while WEST,
            // EAST and the rest go to super.withMirror.
            case LEFT_RIGHT:
                switch (variant) {
                    case NORTH_WEST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.SOUTH_WEST);

                    case NORTH:
                        return state.withPropertyValue(VARIANT, MushroomVariant.SOUTH);

                    case NORTH_EAST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.SOUTH_EAST);

                    case SOUTH_WEST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.NORTH_WEST);

                    case SOUTH:
                        return state.withPropertyValue(VARIANT, MushroomVariant.NORTH);

                    case SOUTH_EAST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.NORTH_EAST);

                    default:
                        return super.withMirror(state, mirror);
                }

            // Swaps west and east parts, so NORTH_WEST becomes NORTH_EAST, while NORTH, SOUTH and
            // the rest go to super.withMirror.
            case FRONT_BACK:
                switch (variant) {
                    case NORTH_WEST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.NORTH_EAST);

                    case NORTH_EAST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.NORTH_WEST);

                    case WEST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.EAST);

                    case EAST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.WEST);

                    case SOUTH_WEST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.SOUTH_EAST);

                    case SOUTH_EAST:
                        return state.withPropertyValue(VARIANT, MushroomVariant.SOUTH_WEST);

                    default:
                        return super.withMirror(state, mirror);
                }
        }

        // Reached for any other mirror value, which is handed unchanged to the superclass.
        return super.withMirror(state, mirror);
    }

    @Override
    protected StateContainer createStateDefinition() {
        return new StateContainer(this, VARIANT);
    }
}
