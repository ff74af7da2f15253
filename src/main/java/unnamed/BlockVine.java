package unnamed;

import java.util.List;

/**
 * Connection flags are worked out from neighbours each time, so none of them is kept in meta.
 */
public final class BlockVine extends Block2 {
    public static final BooleanProperty2 NORTH = BooleanProperty2.create("north");
    public static final BooleanProperty2 EAST = BooleanProperty2.create("east");
    public static final BooleanProperty2 SOUTH = BooleanProperty2.create("south");
    public static final BooleanProperty2 WEST = BooleanProperty2.create("west");
    public static final BooleanProperty2 UP = BooleanProperty2.create("up");
    public static final BooleanProperty2 DOWN = BooleanProperty2.create("down");

    public BlockVine() {
        super(BlockType.PLANTS, MapColor2.FOLIAGE);
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
        this.setDefaultState(blockState.getBaseState().withPropertyValue(NORTH, Boolean.FALSE).withPropertyValue(EAST, Boolean.FALSE).withPropertyValue(SOUTH, Boolean.FALSE).withPropertyValue(WEST, Boolean.FALSE).withPropertyValue(UP, Boolean.FALSE).withPropertyValue(DOWN, Boolean.FALSE));
    }

    @Override
    public BlockState2 getActualState(BlockState2 state, BlockAccess2 world, int x, int y, int z) {
        Block3 down = world.getBlockStateRaw(x, y - 1, z).getOwnerBlock();
        Block3 up = world.getBlockStateRaw(x, y + 1, z).getOwnerBlock();
        Block3 north = world.getBlockStateRaw(x, y, z - 1).getOwnerBlock();
        Block3 east = world.getBlockStateRaw(x + 1, y, z).getOwnerBlock();
        Block3 south = world.getBlockStateRaw(x, y, z + 1).getOwnerBlock();
        Block3 west = world.getBlockStateRaw(x - 1, y, z).getOwnerBlock();
        // A vine connects to another vine or a growing crop on any side. A plant base counts only
        // below.
        return state.withPropertyValue(DOWN, down == this || down == Blocks.GROWING_CROP || down == Blocks.PLANT_BASE)
            .withPropertyValue(UP, up == this || up == Blocks.GROWING_CROP).withPropertyValue(NORTH, north == this || north == Blocks.GROWING_CROP)
            .withPropertyValue(EAST, east == this || east == Blocks.GROWING_CROP).withPropertyValue(SOUTH, south == this || south == Blocks.GROWING_CROP)
            .withPropertyValue(WEST, west == this || west == Blocks.GROWING_CROP);
    }

    @Override
    public AxisAlignedBox getBoundingBox(BlockState2 state, BlockAccess2 world, int x, int y, int z) {
        // Each side sits at the block edge when connected, or is inset by 0.1875 otherwise. With
        // only DOWN connected the box is (0.1875, 0, 0.1875) to (0.8125, 0.8125, 0.8125).
        state = state.getActualStateRaw(world, x, y, z);
        float f = state.getPropertyValue(WEST) ? 0.0F : 0.1875F;
        float f1 = state.getPropertyValue(DOWN) ? 0.0F : 0.1875F;
        float f2 = state.getPropertyValue(NORTH) ? 0.0F : 0.1875F;
        float f3 = state.getPropertyValue(EAST) ? 1.0F : 0.8125F;
        float f4 = state.getPropertyValue(UP) ? 1.0F : 0.8125F;
        float f5 = state.getPropertyValue(SOUTH) ? 1.0F : 0.8125F;
        return new AxisAlignedBox(f, f1, f2, f3, f4, f5);
    }

    @Override
    public void addCollisionBoxesRaw(BlockState2 state, World3 world, int x, int y, int z, AxisAlignedBox mask, List<AxisAlignedBox> list, Entity2 collidingEntity, boolean isActualState) {
        if (!isActualState) state = state.getActualStateRaw((BlockAccess2) world, x, y, z);
        // The centre core is always added, then one arm for each connected side.
        addCollisionBox(x, y, z, mask, list, new AxisAlignedBox(0.1875D, 0.1875D, 0.1875D, 0.8125D, 0.8125D, 0.8125D));
        if (state.getPropertyValue(WEST)) {
            addCollisionBox(x, y, z, mask, list, new AxisAlignedBox(0.0D, 0.1875D, 0.1875D, 0.1875D, 0.8125D, 0.8125D));
        }
        if (state.getPropertyValue(EAST)) {
            addCollisionBox(x, y, z, mask, list, new AxisAlignedBox(0.8125D, 0.1875D, 0.1875D, 1.0D, 0.8125D, 0.8125D));
        }
        if (state.getPropertyValue(UP)) {
            addCollisionBox(x, y, z, mask, list, new AxisAlignedBox(0.1875D, 0.8125D, 0.1875D, 0.8125D, 1.0D, 0.8125D));
        }
        if (state.getPropertyValue(DOWN)) {
            addCollisionBox(x, y, z, mask, list, new AxisAlignedBox(0.1875D, 0.0D, 0.1875D, 0.8125D, 0.1875D, 0.8125D));
        }
        if (state.getPropertyValue(NORTH)) {
            addCollisionBox(x, y, z, mask, list, new AxisAlignedBox(0.1875D, 0.1875D, 0.0D, 0.8125D, 0.8125D, 0.1875D));
        }
        if (state.getPropertyValue(SOUTH)) {
            addCollisionBox(x, y, z, mask, list, new AxisAlignedBox(0.1875D, 0.1875D, 0.8125D, 0.8125D, 0.8125D, 1.0D));
        }
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        // Every state maps to meta 0, since the flags come from getActualState.
        return 0;
    }

    @Override
    public boolean isFullCube(BlockState2 state) {
        return false;
    }

    @Override
    public boolean isOpaqueCube(BlockState2 state) {
        return false;
    }

    @Override
    public boolean canPlaceBlockAt(World3 world, int x, int y, int z) {
        return super.canPlaceBlockAt(world, x, y, z) && canStayAt(world, x, y, z);
    }


    /**
     * A vine can stand on a vine or plant base, or branch from a horizontal neighbour vine that
     * itself stands on one.
     */
    public boolean canStayAt(World3 world, int x, int y, int z) {
        boolean up = world.isAirBlock(x, y + 1, z);
        boolean down = world.isAirBlock(x, y - 1, z);
        for (Direction facing : DirectionPlane.HORIZONTAL.facings()) {
            int sx = x + facing.getXOffset();
            int sy = y + facing.getYOffset();
            int sz = z + facing.getZOffset();
            if (world.getBlockState(sx, sy, sz).getOwnerBlock() == this) {
                // A side neighbour vine is refused outright when neither the space above nor the
                // one below is air.
                if (!up && !down) return false;
                Block3 block = world.getBlockState(sx, sy - 1, sz).getOwnerBlock();
                if (block == this || block == Blocks.PLANT_BASE) return true;
            }
        }
        // Otherwise this falls back to what lies directly below this vine.
        Block3 block = world.getBlockState(x, y - 1, z).getOwnerBlock();
        return block == this || block == Blocks.PLANT_BASE;
    }

    public boolean canStayAt(World3 world, BlockPos2 pos) {
        return canStayAt(world, pos.x, pos.y, pos.z);
    }

    @Override
    public RenderType getRenderLayer() {
        return RenderType.CUTOUT;
    }

    @Override
    public boolean shouldSideRender(BlockState2 state, BlockAccess2 world, int x, int y, int z, Direction side) {
        Block3 id = world.getBlockStateRaw(x + side.getXOffset(), y + side.getYOffset(), z + side.getZOffset()).getOwnerBlock();
        // Faces toward another vine or crop are hidden, and so is the bottom face toward a plant
        // base.
        return id != this && id != Blocks.GROWING_CROP && (side != Direction.DOWN || id != Blocks.PLANT_BASE);
    }

    @Override
    public BlockStateContainer2 createBlockState() {
        return new BlockStateContainer2(this, new PropertyBase[]{NORTH, EAST, SOUTH, WEST, UP, DOWN});
    }

    @Override
    public boolean isReplaceable(BlockAccess2 worldIn, int x, int y, int z) {
        // Other blocks cannot overwrite a vine's space in place.
        return false;
    }

    @Override
    public BlockFaceShape2 getBlockFaceShape(BlockAccess2 world, BlockState2 state, int x, int y, int z, Direction face) {
        return BlockFaceShape2.UNDEFINED;
    }
}
