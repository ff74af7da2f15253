/*
 * Builds digging particles from a state id. createParticle looks the state up and drops invisible
 * states. Otherwise it constructs and initialises a DiggingParticle with the renderer and tint
 * registry given at construction.
 */
package unnamed;

/**
 * Flecks of a block (args[0] is its state id, required), flying off with a random push plus the
 * given speed and shaded like the block where they appear. Invisible states spawn nothing.
 */
public final class BlockCrackFactory implements ParticleProvider {
    private final BlockRenderDispatcher dispatcher;
    private final BlockTintRegistry blockColors;

    public BlockCrackFactory(BlockRenderDispatcher dispatcher, BlockTintRegistry blockColors) {
        this.dispatcher = dispatcher;
        this.blockColors = blockColors;
    }

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        // args must hold at least one value; an empty array throws ArrayIndexOutOfBoundsException
        // here.
        MutableBlockState state = BaseBlock.getStateById(args[0]);
        return state.getRenderTypeState() == BlockRenderType2.INVISIBLE ? null : new DiggingParticle(this.dispatcher, this.blockColors, world, x, y, z, velX, velY, velZ, state).init();
    }
}
