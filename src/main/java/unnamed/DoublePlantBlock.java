/*
 * Two-block plant in which only the lower half stores the variant in its metadata, and the upper
 * half reads it from below through getActualState. Placement needs air above, and the plant stays
 * only while both halves are this block; breaking one half clears or harvests the other. Grass and
 * fern variants can be replaced and cannot be grown, while pick-block and sub-blocks use the
 * variant's meta as the damage value.
 */
package unnamed;

public final class DoublePlantBlock extends BushBlock implements Fertilizable {
    public static final GenericEnumProperty<DoublePlantVariant> VARIANT = GenericEnumProperty.createFromArray("variant", DoublePlantVariant.class, DoublePlantVariant.VALUES);
    public static final GenericEnumProperty<PlantHalf> HALF = GenericEnumProperty.createFromArray("half", PlantHalf.class, PlantHalf.VALUES);
    public static final GenericEnumProperty<Direction> FACING = FenceBlockBase.FACING;

    public DoublePlantBlock() {
        super(BlockMaterial.FOLIAGE);
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(VARIANT, DoublePlantVariant.SUNFLOWER).withPropertyValue(HALF, PlantHalf.LOWER).withPropertyValue(FACING, Direction.NORTH));
        this.setHardnessAndResistance(0.0F);
        this.setSoundType(BlockSoundType.GRASS);
        this.setTranslationKey("doublePlant");
    }

    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView source, int x, int y, int z) {
        return FULL_CUBE_BOUNDS;
    }

    private DoublePlantVariant getVariantAt(WorldView worldIn, int x, int y, int z, MutableBlockState state) {
        // A state of another block reports FERN, which makes canGrow return false.
        if (state.getOwnerBlock() == this) {
            // The actual state is needed so that an upper half reports the variant stored in the
            // lower half.
            state = state.getActualStateRaw(worldIn, x, y, z);
            return state.getPropertyValue(VARIANT);
        } else {
            return DoublePlantVariant.FERN;
        }
    }

    public boolean canPlaceBlockAt(World2 worldIn, int x, int y, int z) {
        // The cell above must be air to take the upper half.
        return super.canPlaceBlockAt(worldIn, x, y, z) && worldIn.isAirBlock(x, y + 1, z);
    }

    public boolean canBeReplaced(WorldView worldIn, BlockVector pos) {
        MutableBlockState state = worldIn.getBlockStateAt(pos);

        if (state.getOwnerBlock() != this) {
            return true;
        } else {
            state = state.getActualStateAt(worldIn, pos);
            DoublePlantVariant variant = state.getPropertyValue(VARIANT);
            // Only the fern and grass variants of this plant can be replaced; any other block at
            // pos reports true.
            return variant == DoublePlantVariant.FERN || variant == DoublePlantVariant.GRASS;
        }
    }

    public boolean canBlockStay(World2 worldIn, int x, int y, int z, MutableBlockState state) {
        // An upper half stays only on top of this block; a lower half needs this block above it
        // and passes the upper state to the base check.
        if (state.getPropertyValue(HALF) == PlantHalf.UPPER) {
            return worldIn.getBlockStateRaw(x, y - 1, z).getOwnerBlock() == this;
        } else {
            MutableBlockState upperState = worldIn.getBlockStateRaw(x, y + 1, z);
            return upperState.getOwnerBlock() == this && super.canBlockStay(worldIn, x, y, z, upperState);
        }
    }

    public int getDamageValue(MutableBlockState state) {
        // Drops carry the variant meta only for a non-grass lower half; upper halves and grass
        // give 0.
        return state.getPropertyValue(HALF) != PlantHalf.UPPER && state.getPropertyValue(VARIANT) != DoublePlantVariant.GRASS ? ((DoublePlantVariant)state.getPropertyValue(VARIANT)).getMeta() : 0;
    }

    // Places the lower half with the given variant and the upper half above it
    public void placeDoublePlant(World2 worldIn, BlockVector pos, DoublePlantVariant variant, int flags) {
        // The upper half gets only HALF set, since its variant is resolved from this lower half.
        worldIn.setBlockState(pos, this.getDefaultState().withPropertyValue(HALF, PlantHalf.LOWER).withPropertyValue(VARIANT, variant), flags);
        worldIn.setBlockState(pos.upNeighbor(), this.getDefaultState().withPropertyValue(HALF, PlantHalf.UPPER), flags);
    }

    public void onBlockPlacedBy(World2 worldIn, BlockVector pos, MutableBlockState state, EntityLivingBase2 placer, ItemStack2 stack) {
        // Writes only the upper half; the lower half is the block being placed.
        worldIn.setBlockState(pos.upNeighbor(), getDefaultState().withPropertyValue(HALF, PlantHalf.UPPER), 2);
    }

    public void onBlockHarvested(World2 worldIn, BlockVector pos, MutableBlockState state, EntityPlayer2 player) {
        // Breaking the upper half in creative mode removes the lower half; otherwise fern and
        // grass lower halves are removed without harvesting, and other variants are harvested.
        if (state.getPropertyValue(HALF) == PlantHalf.UPPER) {
            if (worldIn.getBlockState(pos.downNeighbor()).getOwnerBlock() == this) {
                if (player.capabilities.isCreativeMode) {
                    worldIn.removeBlock(pos.downNeighbor());
                } else {
                    MutableBlockState lowerState = worldIn.getBlockState(pos.downNeighbor());
                    DoublePlantVariant variant = lowerState.getPropertyValue(VARIANT);

                    if (variant != DoublePlantVariant.FERN && variant != DoublePlantVariant.GRASS) {
                        worldIn.harvestBlock(pos.downNeighbor());
                    } else {
                        worldIn.removeBlock(pos.downNeighbor());
                    }
                }
            }
        } else if (worldIn.getBlockState(pos.upNeighbor()).getOwnerBlock() == this) {
            // Breaking the lower half replaces the upper half with air, using flag 2.
            worldIn.setBlockState(pos.upNeighbor(), ChunkColumn.AIR_STATE, 2);
        }

        super.onBlockHarvested(worldIn, pos, state, player);
    }

    public void getSubBlocks(CreativeTabs itemIn, FilledList<ItemStack2> items) {
        for (DoublePlantVariant variant : DoublePlantVariant.values()) {
            items.add(new ItemStack2(this, 1, variant.getMeta()));
        }
    }

    public ItemStack2 getPickBlock(World2 world, int x, int y, int z, MutableBlockState state) {
        return new ItemStack2(this, 1, this.getVariantAt(world, x, y, z, state).getMeta());
    }

    public boolean canGrow(World2 worldIn, BlockVector pos, MutableBlockState state, boolean isClient) {
        DoublePlantVariant variant = getVariant((WorldView) worldIn, pos, state);
        // Grass and fern cannot be grown; the world lookup lets an upper half report its real
        // variant.
        return variant != DoublePlantVariant.GRASS && variant != DoublePlantVariant.FERN;
    }

    private DoublePlantVariant getVariant(WorldView worldIn, BlockVector pos, MutableBlockState state) {
        return getVariantAt(worldIn, pos.x, pos.y, pos.z, state);
    }

    public MutableBlockState getStateFromMeta(int meta) {
        // Bit 8 marks the upper half, which is built from the default state, so its variant stays
        // SUNFLOWER until getActualState reads the lower half; a lower half takes its variant from
        // bits 0-2.
        return (meta & 8) > 0 ? this.getDefaultState().withPropertyValue(HALF, PlantHalf.UPPER) : this.getDefaultState().withPropertyValue(HALF, PlantHalf.LOWER).withPropertyValue(VARIANT, DoublePlantVariant.fromMeta(meta & 7));
    }

    public MutableBlockState getActualState(MutableBlockState state, WorldView worldIn, int x, int y, int z) {
        if (state.getPropertyValue(HALF) == PlantHalf.UPPER) {
            MutableBlockState lowerState = worldIn.getBlockStateRaw(x, y - 1, z);
            if (lowerState.getOwnerBlock() == this) {
                state = state.withPropertyValue(VARIANT, lowerState.getPropertyValue(VARIANT));
            }
        }

        return state;
    }

    public int getMetaFromState(MutableBlockState state) {
        // An upper half writes 8 plus the horizontal index of FACING, while getStateFromMeta reads
        // only bit 8 for upper halves.
        return state.getPropertyValue(HALF) == PlantHalf.UPPER ? 8 | ((Direction)state.getPropertyValue(FACING)).getHorizontalIndex() : ((DoublePlantVariant)state.getPropertyValue(VARIANT)).getMeta();
    }

    protected StateContainer createBlockState() {
        return new StateContainer(this, new StateProperty[] {HALF, VARIANT, FACING});
    }

    @Override
    public BlockOffsetType getOffsetType() {
        return BlockOffsetType.XZ;
    }
}
