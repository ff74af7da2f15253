/*
 * A bush block with a wood-type property and a one-bit growth stage, packed into meta. The type
 * uses bits 0–2 and the stage uses bit 3. Dropped stacks and creative entries carry only the
 * type's metadata, so the stage is not kept in items. Placement checks always pass.
 */
package unnamed;

public final class SaplingBlock extends BushBlock implements Fertilizable {
    public static final GenericEnumProperty<WoodType> TYPE = GenericEnumProperty.createFromArray("type", WoodType.class, WoodType.VALUES);
    /**
     * The stage is either 0 or 1, which is why a single meta bit holds it.
     */
    public static final RangedIntProperty STAGE = RangedIntProperty.create("stage", 0, 1);
    /**
     * The box runs from about 0.1 to 0.9 horizontally and from 0 to 0.8 vertically. The odd digits
     * are float values widened to double.
     */
    protected static final AxisAlignedBB2 AABB = new AxisAlignedBB2(0.09999999403953552D, 0.0D, 0.09999999403953552D, 0.8999999761581421D, 0.800000011920929D, 0.8999999761581421D).toImmutable();

    public SaplingBlock() {
        this.setDefaultState(this.blockState.getBaseState().withPropertyValue(TYPE, WoodType.OAK).withPropertyValue(STAGE, 0));
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView worldIn, int x, int y, int z) {
        return AABB;
    }

    @Override
    public String getLocalizedName() {
        // The localized name always uses the oak type's name, whatever variant the block has.
        return Translations.translate(this.getTranslationKey() + '.' + WoodType.OAK.getName() + ".name");
    }

    public boolean isOfTypeAt(World2 worldIn, BlockVector pos, WoodType type) {
        MutableBlockState state = worldIn.getBlockState(pos);
        // Returns true only when the block at pos is this sapling block and its type equals the
        // requested one.
        return state.getOwnerBlock() == this && state.getPropertyValue(TYPE) == type;
    }

    @Override
    public int damageDropped(MutableBlockState state) {
        return state.getPropertyValue(TYPE).getMetadata();
    }

    @Override
    public void getSubBlocks(CreativeTabs tab, FilledList<ItemStack2> list) {

        for (WoodType plantType : WoodType.values()) {
            list.add(new ItemStack2(this, 1, plantType.getMetadata()));
        }
    }

    @Override
    public boolean canPlaceCheck(World2 world, BlockVector pos, MutableBlockState state, boolean isPrimary) {
        // Always allows placement, whatever the surroundings.
        return true;
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // For example, meta 13 (binary 1101) gives type fromMeta(13 & 7 = 5) and stage (13 & 8) >>
        // 3 = 1.
        return this.getDefaultState().withPropertyValue(TYPE, WoodType.fromMeta(meta & 7)).withPropertyValue(STAGE, (meta & 8) >> 3);
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        // This is the inverse of getStateFromMeta. For example, type metadata 5 with stage 1 gives
        // 5 | (1 << 3) = 13.
        int i = 0;
        i = i | state.getPropertyValue(TYPE).getMetadata();
        i = i | state.getPropertyValue(STAGE) << 3;
        return i;
    }

    @Override
    public StateContainer createBlockState() {
        return new StateContainer(this, TYPE, STAGE);
    }

}
