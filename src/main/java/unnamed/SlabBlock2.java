/*
 * Abstract slab base whose shape, solidity and culling all branch on isDouble. A double slab acts
 * as a full opaque cube, while a single slab fills the top or bottom half chosen by HALF.
 * Placement picks the half from the clicked face and the hit height, and face culling compares
 * against the neighbors that isSlabBlock recognizes. Subclasses supply the variant property and
 * variant names.
 */
package unnamed;

public abstract class SlabBlock2 extends BaseBlock {
    public static final GenericEnumProperty<BlockHalf> HALF = GenericEnumProperty.createFromArray("half", BlockHalf.class, BlockHalf.VALUES);
    protected static final AxisAlignedBB2 BOTTOM_HALF_BOX = new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.5, 1.0).toImmutable();
    protected static final AxisAlignedBB2 TOP_HALF_BOX = new AxisAlignedBB2(0.0, 0.5, 0.0, 1.0, 1.0, 1.0).toImmutable();

    public SlabBlock2(BlockMaterial material) {
        this(material, material.getMapColorEntry());
    }

    public SlabBlock2(BlockMaterial material, MapColorEntry mapColor) {
        super(material, mapColor);
        // isDouble is called here, before any subclass constructor body has run, so subclass
        // implementations must not depend on their own instance fields.
        opaque = this.isDouble();
        setLightOpacity(255);
        useNeighborLight = true;
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
        if (this.isDouble()) {
            return FULL_BLOCK_BOX;
        }
        return state.getPropertyValue(HALF) == BlockHalf.TOP ? TOP_HALF_BOX : BOTTOM_HALF_BOX;
    }

    @Override
    public boolean isFullCube(MutableBlockState state) {
        // Reads doubleness from the state's owner block rather than from this instance; a single
        // slab counts as a full cube only in its top half.
        SlabBlock2 owner = (SlabBlock2) state.getOwnerBlock();
        return owner.isDouble() || state.getPropertyValue(HALF) == BlockHalf.TOP;
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction side) {
        SlabBlock2 owner = (SlabBlock2) state.getOwnerBlock();
        if (owner.isDouble()) {
            return FaceShapeType.SOLID;
        } else if (side == Direction.UP && state.getPropertyValue(HALF) == BlockHalf.TOP) {
            return FaceShapeType.SOLID;
        } else {
            return side == Direction.DOWN && state.getPropertyValue(HALF) == BlockHalf.BOTTOM ? FaceShapeType.SOLID : FaceShapeType.UNDEFINED;
        }
    }

    @Override
    public boolean isOpaqueCube(MutableBlockState state) {
        return this.isDouble();
    }

    @Override
    public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction side, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer) {
        MutableBlockState base = super.getStateForPlacement(world, x, y, z, side, hitX, hitY, hitZ, meta, placer).withPropertyValue(HALF, BlockHalf.BOTTOM);
        if (this.isDouble()) {
            return base;
        } else if ((side != Direction.DOWN && (side == Direction.UP || !((double)hitY > 0.5)))) {
            return base;
        } else {
            return base.withPropertyValue(HALF, BlockHalf.TOP);
        }
    }

    @Override
    public boolean isFullBlock(MutableBlockState state) {
        return this.isDouble();
    }

    @Override
    public boolean shouldSideBeRendered(MutableBlockState state, WorldView world, int x, int y, int z, Direction side) {
        // For a single slab, the superclass rule culls horizontal faces first. After that, the
        // face at mid-height (down for a top half, up for a bottom half) is always drawn, and the
        // flat face on the block boundary follows the superclass. Any remaining face is hidden
        // only against a slab of the same half.
        if (this.isDouble()) {
            return super.shouldSideBeRendered(state, world, x, y, z, side);
        } else if (side != Direction.UP && side != Direction.DOWN && !super.shouldSideBeRendered(state, world, x, y, z, side)) {
            return false;
        } else {
            MutableBlockState sideState = world.getBlockStateRaw(x + side.getXOffset(), y + side.getYOffset(), z + side.getZOffset());
            boolean isTopHalf = isSlabBlock(sideState) && sideState.getPropertyValue(HALF) == BlockHalf.TOP;
            boolean wasTopHalf = isSlabBlock(state) && state.getPropertyValue(HALF) == BlockHalf.TOP;
            if (wasTopHalf) {
                if (side == Direction.DOWN) {
                    return true;
                } else if (side == Direction.UP && super.shouldSideBeRendered(state, world, x, y, z, side)) {
                    return true;
                } else {
                    return !isSlabBlock(sideState) || !isTopHalf;
                }
            } else if (side == Direction.UP) {
                return true;
            } else if (side == Direction.DOWN && super.shouldSideBeRendered(state, world, x, y, z, side)) {
                return true;
            } else {
                return !isSlabBlock(sideState) || isTopHalf;
            }
        }
    }

    /**
     * Only the four listed half-slab blocks count, so the culling above treats slabs of any other
     * block as ordinary neighbors.
     */
    protected static boolean isSlabBlock(MutableBlockState state) {
        Block2 block = state.getOwnerBlock();
        return block == Blocks.HALF_SLAB || block == Blocks.HALF_SLAB_2 || block == Blocks.HALF_SLAB_3 || block == Blocks.HALF_SLAB_4;
    }

    public abstract String getSlabVariantName(int meta);

    public abstract boolean isDouble();

    public abstract StateProperty<?> getVariantProperty();

    public abstract Comparable<?> getVariant(ItemStack2 stack);
}
