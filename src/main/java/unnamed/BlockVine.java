/*
 * Defines a connecting vine block whose six boolean sides are never stored: getMetaFromState
 * returns 0, and getActualState rebuilds them from neighbors each time it is called. A side
 * connects to another vine or Blocks.GROWING_CROP, and the bottom also to Blocks.PLANT_BASE.
 * getBoundingBox and addCollisionBoxes turn those flags into a core from 0.1875 to 0.8125 with
 * extensions out to each connected face, and shouldSideRender hides faces touching connected
 * blocks. canStayAt needs a vine or plant base below, either under this spot or under a vine
 * beside it.
 */
package unnamed;

import java.util.List;

public final class BlockVine extends BaseBlock {
    public static final BooleanStateProperty NORTH = BooleanStateProperty.create("north");
    public static final BooleanStateProperty EAST = BooleanStateProperty.create("east");
    public static final BooleanStateProperty SOUTH = BooleanStateProperty.create("south");
    public static final BooleanStateProperty WEST = BooleanStateProperty.create("west");
    public static final BooleanStateProperty UP = BooleanStateProperty.create("up");
    public static final BooleanStateProperty DOWN = BooleanStateProperty.create("down");

    public BlockVine() {
        super(BlockMaterial.PLANTS, MapColorEntry.FOLIAGE);
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
        this.setDefaultState(blockState.getBaseState().withPropertyValue(NORTH, Boolean.FALSE).withPropertyValue(EAST, Boolean.FALSE).withPropertyValue(SOUTH, Boolean.FALSE).withPropertyValue(WEST, Boolean.FALSE).withPropertyValue(UP, Boolean.FALSE).withPropertyValue(DOWN, Boolean.FALSE));
    }

    @Override
    public MutableBlockState getActualState(MutableBlockState state, WorldView world, int x, int y, int z) {
        Block2 down = world.getBlockStateRaw(x, y - 1, z).getOwnerBlock();
        Block2 up = world.getBlockStateRaw(x, y + 1, z).getOwnerBlock();
        Block2 north = world.getBlockStateRaw(x, y, z - 1).getOwnerBlock();
        Block2 east = world.getBlockStateRaw(x + 1, y, z).getOwnerBlock();
        Block2 south = world.getBlockStateRaw(x, y, z + 1).getOwnerBlock();
        Block2 west = world.getBlockStateRaw(x - 1, y, z).getOwnerBlock();
        // DOWN is the only side that also joins Blocks.PLANT_BASE.
        return state.withPropertyValue(DOWN, down == this || down == Blocks.GROWING_CROP || down == Blocks.PLANT_BASE)
            .withPropertyValue(UP, up == this || up == Blocks.GROWING_CROP).withPropertyValue(NORTH, north == this || north == Blocks.GROWING_CROP)
            .withPropertyValue(EAST, east == this || east == Blocks.GROWING_CROP).withPropertyValue(SOUTH, south == this || south == Blocks.GROWING_CROP)
            .withPropertyValue(WEST, west == this || west == Blocks.GROWING_CROP);
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
        // Each connected side pushes that face of the box out to the block edge; otherwise it
        // stays 0.1875 in from the edge. Example: with only UP and DOWN connected the box runs
        // from (0.1875, 0, 0.1875) to (0.8125, 1, 0.8125).
        state = state.getActualStateRaw(world, x, y, z);
        float f = state.getPropertyValue(WEST) ? 0.0F : 0.1875F;
        float f1 = state.getPropertyValue(DOWN) ? 0.0F : 0.1875F;
        float f2 = state.getPropertyValue(NORTH) ? 0.0F : 0.1875F;
        float f3 = state.getPropertyValue(EAST) ? 1.0F : 0.8125F;
        float f4 = state.getPropertyValue(UP) ? 1.0F : 0.8125F;
        float f5 = state.getPropertyValue(SOUTH) ? 1.0F : 0.8125F;
        return new AxisAlignedBB2(f, f1, f2, f3, f4, f5);
    }

    @Override
    public void addCollisionBoxes(MutableBlockState state, World2 world, int x, int y, int z, AxisAlignedBB2 mask, List<AxisAlignedBB2> list, Entity2 collidingEntity, boolean isActualState) {
        // A state that is not yet actual gets its connections rebuilt first, since only
        // getActualState sets the sides.
        if (!isActualState) state = state.getActualStateRaw((WorldView) world, x, y, z);
        // The core cube is added for every state; each connected side then adds an arm from the
        // core to that face.
        addCollisionBoxToList(x, y, z, mask, list, new AxisAlignedBB2(0.1875D, 0.1875D, 0.1875D, 0.8125D, 0.8125D, 0.8125D));
        if (state.getPropertyValue(WEST)) {
            addCollisionBoxToList(x, y, z, mask, list, new AxisAlignedBB2(0.0D, 0.1875D, 0.1875D, 0.1875D, 0.8125D, 0.8125D));
        }
        if (state.getPropertyValue(EAST)) {
            addCollisionBoxToList(x, y, z, mask, list, new AxisAlignedBB2(0.8125D, 0.1875D, 0.1875D, 1.0D, 0.8125D, 0.8125D));
        }
        if (state.getPropertyValue(UP)) {
            addCollisionBoxToList(x, y, z, mask, list, new AxisAlignedBB2(0.1875D, 0.8125D, 0.1875D, 0.8125D, 1.0D, 0.8125D));
        }
        if (state.getPropertyValue(DOWN)) {
            addCollisionBoxToList(x, y, z, mask, list, new AxisAlignedBB2(0.1875D, 0.0D, 0.1875D, 0.8125D, 0.1875D, 0.8125D));
        }
        if (state.getPropertyValue(NORTH)) {
            addCollisionBoxToList(x, y, z, mask, list, new AxisAlignedBB2(0.1875D, 0.1875D, 0.0D, 0.8125D, 0.8125D, 0.1875D));
        }
        if (state.getPropertyValue(SOUTH)) {
            addCollisionBoxToList(x, y, z, mask, list, new AxisAlignedBB2(0.1875D, 0.1875D, 0.8125D, 0.8125D, 0.8125D, 1.0D));
        }
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        return 0;
    }

    @Override
    public boolean isFullCube(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean isOpaqueCube(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
        return super.canPlaceBlockAt(world, x, y, z) && canStayAt(world, x, y, z);
    }


    public boolean canStayAt(World2 world, int x, int y, int z) {
        // up and down are true when the space above or below is air.
        boolean up = world.isAirBlock(x, y + 1, z);
        boolean down = world.isAirBlock(x, y - 1, z);
        for (Direction facing : DirectionPlane.HORIZONTAL.facings()) {
            int sx = x + facing.getXOffset();
            int sy = y + facing.getYOffset();
            int sz = z + facing.getZOffset();
            if (world.getBlockState(sx, sy, sz).getOwnerBlock() == this) {
                // A vine beside this spot blocks it unless air lies above or below; otherwise the
                // spot holds if that neighbor stands on a vine or the plant base. Example: a vine
                // to the east on the plant base, with air above, gives true.
                if (!up && !down) return false;
                Block2 block = world.getBlockState(sx, sy - 1, sz).getOwnerBlock();
                if (block == this || block == Blocks.PLANT_BASE) return true;
            }
        }
        // Reached when no neighbor settled the case; this spot then needs a vine or the plant base
        // directly below.
        Block2 block = world.getBlockState(x, y - 1, z).getOwnerBlock();
        return block == this || block == Blocks.PLANT_BASE;
    }

    public boolean canStayAt(World2 world, BlockPos2 pos) {
        return canStayAt(world, pos.x, pos.y, pos.z);
    }

    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public boolean shouldSideRender(MutableBlockState state, WorldView world, int x, int y, int z, Direction side) {
        // Faces touching a vine or Blocks.GROWING_CROP are hidden, and the bottom face is also
        // hidden over Blocks.PLANT_BASE, matching the connections in getActualState.
        Block2 id = world.getBlockStateRaw(x + side.getXOffset(), y + side.getYOffset(), z + side.getZOffset()).getOwnerBlock();
        return id != this && id != Blocks.GROWING_CROP && (side != Direction.DOWN || id != Blocks.PLANT_BASE);
    }

    @Override
    public StateContainer createBlockState() {
        return new StateContainer(this, new StateProperty[]{NORTH, EAST, SOUTH, WEST, UP, DOWN});
    }

    @Override
    public boolean isReplaceable(WorldView worldIn, int x, int y, int z) {
        return false;
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction face) {
        return FaceShapeType.UNDEFINED;
    }
}
