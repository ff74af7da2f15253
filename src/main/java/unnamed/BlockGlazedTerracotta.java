/*
 * Horizontally facing block made once per dye color: the color picks its map color and translation
 * key, placement turns it to face the placer, and FACING alone round-trips through metadata as its
 * horizontal index. Rotation and mirroring change only FACING, the one property in its state
 * container.
 */
package unnamed;

public final class BlockGlazedTerracotta extends FenceBlockBase {
    public BlockGlazedTerracotta(EnumDyeColor color) {
        super(BlockMaterial.ROCK, MapColorEntry.fromDye(color));
        this.setHardnessAndResistance(1.4F);
        this.setSoundType(BlockSoundType.STONE);
        // Capitalizes the first letter of the dye name, so a name such as "red" gives the key
        // glazedTerracottaRed; a name of one character or less leaves the translation key unset.
        String s = color.getName();
        if (s.length() > 1) {
            String s1 = s.substring(0, 1).toUpperCase() + s.substring(1, s.length());
            this.setTranslationKey("glazedTerracotta" + s1);
        }

        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    protected StateContainer createStateDefinition() {
        return new StateContainer(this, FACING);
    }

    @Override
    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rotation) {
        return state.withPropertyValue(FACING, rotation.rotate((Direction) state.getPropertyValue(FACING)));
    }

    @Override
    public MutableBlockState withMirror(MutableBlockState state, Mirror mirror) {
        return state.withRotationState(mirror.mirror((Direction) state.getPropertyValue(FACING)));
    }

    @Override
    public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer) {
        // Faces back toward the placer: FACING is set to the opposite of the placer's horizontal
        // facing.
        return this.getDefaultState().withPropertyValue(FACING, placer.getHorizontalFacing().getOpposite());
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        // ORing with 0 leaves the horizontal index unchanged, so the meta is just that index, and
        // getStateFromMeta turns it back with Direction.getHorizontal.
        int i = 0 | ((Direction) state.getPropertyValue(FACING)).getHorizontalIndex();
        return i;
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withPropertyValue(FACING, Direction.getHorizontal(meta));
    }

    @Override
    public PushMode getMapColorFor(MutableBlockState state) {
        // Every state gives PUSH_ONLY.
        return PushMode.PUSH_ONLY;
    }
}
