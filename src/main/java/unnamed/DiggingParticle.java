/*
 * Block particle that remembers where it broke from. setBlockPos stores that position, applies the
 * block's tint there and returns this for chaining. getLightColor falls back to the light at that
 * position when the inherited light is zero.
 */
package unnamed;

/**
 * A fleck broken off a block while it is mined or destroyed; setBlockPos ties its shade and light
 * to the block it came from.
 */
public final class DiggingParticle extends BlockParticle {
    /**
     * Null until setBlockPos runs; while it is null, getLightColor keeps the inherited value.
     */
    private BlockPos2 sourcePos;

    public DiggingParticle(BlockRenderDispatcher dispatcher, BlockTintRegistry blockColors, World2 world, double x, double y, double z, double velX, double velY, double velZ, MutableBlockState state) {
        super(dispatcher, blockColors, world, x, y, z, velX, velY, velZ, state);
    }

    public DiggingParticle setBlockPos(int x, int y, int z) {
        return this.setBlockPos(new BlockPos2(x, y, z));
    }

    public DiggingParticle setBlockPos(BlockPos2 pos) {
        this.sourcePos = pos;
        this.applyTint(pos.x, pos.y, pos.z);
        return this;
    }

    /**
     * Lit like the block it came from, so flecks inside the block's space are not dark.
     */
    @Override
    public int getLightColor(float partialTicks) {
        int light = super.getLightColor(partialTicks);
        BlockPos2 pos = this.sourcePos;

        if (light == 0 && pos != null) {
            // The last argument is 0, so the block's own light level adds nothing beyond the light
            // at that spot.
            light = this.world.getCombinedLight(pos.x, pos.y, pos.z, 0);
        }

        return light;
    }
}
