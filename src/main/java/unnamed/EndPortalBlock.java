/*
 * A portal-material block that is not a full cube, with a box inset 1/16 on each horizontal side
 * but full height. All faces are always drawn, activation reports handled, left clicks do nothing
 * and the tick delay is 5. A private helper can throw a burst of portal particles between this
 * block and a random nearby air block.
 */
package unnamed;

public final class EndPortalBlock extends BaseBlock {
    protected static final AxisAlignedBB2 boundingBox;

    public EndPortalBlock() {
        super(BlockMaterial.PORTAL, MapColorEntry.BLACK);
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
        return EndPortalBlock.boundingBox;
    }

    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player, Hand hand, Direction face, float hitX, float hitY, float hitZ) {
        return true;
    }

    @Override
    public void onBlockClicked(World2 world, int x, int y, int z, EntityPlayer2 player) {
    }

    /**
     * Acts only while the block at pos is still this block. It tries up to 1000 random offsets and
     * uses the first whose block material is air; if none hits air, nothing spawns. Each axis is a
     * difference of two nextInt draws, so x and z fall in -15..15 and y in -7..7.
     */
    private void spawnPortalParticles(World2 world, BlockVector pos) {
        if (world.getBlockState(pos).getOwnerBlock() == this) {
            for (int attempt = 0; attempt < 1000; ++attempt) {
                BlockVector target = pos.offsetBy(world.rand.nextInt(16) - world.rand.nextInt(16), world.rand.nextInt(8) - world.rand.nextInt(8), world.rand.nextInt(16) - world.rand.nextInt(16));
                if (world.getBlockState(target).getOwnerBlock().getMaterial() == BlockMaterial.AIR) {
                    // 128 particles are spaced along the line from the target to pos at a random
                    // fraction t in [0, 1), each jittered ±0.5 with a speed within ±0.1. x and z
                    // add 0.5 to aim at block centres; y does not.
                    for (int particle = 0; particle < 128; ++particle) {
                        double t = world.rand.nextDouble();
                        float vx = (world.rand.nextFloat() - 0.5f) * 0.2f;
                        float vy = (world.rand.nextFloat() - 0.5f) * 0.2f;
                        float vz = (world.rand.nextFloat() - 0.5f) * 0.2f;
                        double px = target.x + (pos.x - target.x) * t + (world.rand.nextDouble() - 0.5) + 0.5;
                        double py = target.y + (pos.y - target.y) * t + world.rand.nextDouble() - 0.5;
                        double pz = target.z + (pos.z - target.z) * t + (world.rand.nextDouble() - 0.5) + 0.5;
                        world.spawnParticle(EnumParticleTypes.PORTAL, px, py, pz, vx, vy, vz, new int[0]);
                    }
                    // Returning after the first air target limits each call to one burst.
                    return;
                }
            }
        }
    }

    @Override
    public int getTickDelay(World2 world) {
        return 5;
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
    public boolean shouldSideBeRendered(MutableBlockState state, WorldView world, int x, int y, int z, Direction face) {
        return true;
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction face) {
        return FaceShapeType.UNDEFINED;
    }

    static {
        boundingBox = new AxisAlignedBB2(0.0625, 0.0, 0.0625, 0.9375, 1.0, 0.9375).toImmutable();
    }
}
