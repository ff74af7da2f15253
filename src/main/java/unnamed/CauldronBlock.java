/*
 * Blocks that pass entities straight through: the box is 0.75 tall, but no collision boxes are
 * added. Each block is backed by a new EndPortalBase tile entity. Only the bottom face is drawn,
 * and only when the superclass also allows it. On display ticks it puffs smoke; it gives no
 * pick-block item and maps as black.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class CauldronBlock extends TileEntityBlockBase {
    /**
     * Shared immutable box, one block wide and 0.75 tall, built once in the static initializer and
     * returned for every state and position.
     */
    protected static final AxisAlignedBB2 boundingBox;

    public CauldronBlock(BlockMaterial material) {
        super(material);
        setHardness(1.0f);
    }

    @Override
    public TileEntity2 createTileEntity(World2 world, int meta) {
        return new EndPortalBase();
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
        return CauldronBlock.boundingBox;
    }

    @Override
    public boolean shouldSideBeRendered(MutableBlockState state, WorldView world, int x, int y, int z, Direction face) {
        // Every face except DOWN is hidden, and DOWN still defers to the superclass, so it can be
        // culled too.
        return face == Direction.DOWN && super.shouldSideBeRendered(state, world, x, y, z, face);
    }

    /**
     * Left empty so nothing is added to the list, which leaves the block with no collision at all.
     */
    @Override
    public void addCollisionBoxes(MutableBlockState state, World2 world, int x, int y, int z, AxisAlignedBB2 box, List<AxisAlignedBB2> list, Entity2 entity, boolean isActualState) {
    }

    @Override
    public boolean isOpaqueCube(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean isFullCube(MutableBlockState state) {
        return false;
    }

    @Override
    public void animateTick(MutableBlockState state, World2 world, int x, int y, int z, Random random) {
        double px = x + random.nextFloat();
        // Smoke starts at a random x and z inside the block and 0.8 up, just above the 0.75 box
        // top, with zero velocity.
        double py = y + 0.8f;
        double pz = z + random.nextFloat();
        world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, px, py, pz, 0.0, 0.0, 0.0, new int[0]);
    }

    @Override
    public ItemStack2 getPickBlock(World2 world, int x, int y, int z, MutableBlockState state) {
        return ItemStack2.EMPTY;
    }

    @Override
    public MapColorEntry getMapColor(MutableBlockState state, WorldView world, BlockVector pos) {
        return MapColorEntry.BLACK;
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction face) {
        return FaceShapeType.UNDEFINED;
    }

    static {
        boundingBox = new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.75, 1.0).toImmutable();
    }
}
