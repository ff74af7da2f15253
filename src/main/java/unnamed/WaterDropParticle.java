/*
 * Each tick the droplet applies gravity 0.06, moves, keeps 98% of its speed and counts down
 * maxAge, then reacts to the ground and to the block it is in. The constructor gives it an upward
 * kick and picks one of four sprites at random.
 */
package unnamed;

/**
 * A water droplet (sprites 19 to 22): it pops up a little, falls under its gravity and is gone
 * when its time runs out, now and then on touching the ground, or once it is inside a liquid or
 * solid block.
 */
public class WaterDropParticle extends Particle {

    protected WaterDropParticle(World2 world, double x, double y, double z) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        motionX *= 0.30000001192092896D;
        // A kick of 0.2 under gravity 0.06 keeps the droplet rising for about three ticks.
        motionY = Math.random() * 0.20000000298023224D + 0.10000000149011612D;
        motionZ *= 0.30000001192092896D;
        red = 1.0F;
        green = 1.0F;
        blue = 1.0F;
        setSpriteIndex(19 + random.nextInt(4));
        setSize(0.01F, 0.01F);
        gravity = 0.06F;
        // 8 / [0.2, 1.0) gives 8 to 40 ticks.
        maxAge = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
    }

    /**
     * Moves on to the next sprite of the droplet row.
     */
    public void nextTextureIndex() {
        advanceSpriteColumn();
    }

    @Override
    public void tick() {
        prevX = posX;
        prevY = posY;
        prevZ = posZ;
        motionY -= gravity;
        move(motionX, motionY, motionZ);
        motionX *= 0.9800000190734863D;
        motionY *= 0.9800000190734863D;
        motionZ *= 0.9800000190734863D;

        // Post-decrement, so a maxAge of 8 expires the droplet on its ninth tick.
        if (maxAge-- <= 0) {
            setExpired();
        }

        if (onGround) {
            // Half the droplets vanish on landing; the rest slide on.
            if (Math.random() < 0.5D) {
                setExpired();
            }

            // Applied even on a tick where the droplet was just expired.
            motionX *= 0.699999988079071D;
            motionZ *= 0.699999988079071D;
        }

        // Gone once it is below a liquid's surface or inside a solid block.
        int blockX = MathHelper.floor(posX);
        int blockY = MathHelper.floor(posY);
        int blockZ = MathHelper.floor(posZ);
        MutableBlockState state = world.getBlockState(blockX, blockY, blockZ);
        BlockMaterial material = state.getMaterialState();

        // Same test as the drip particle in WaterDripFactory: below the fluid top in a liquid
        // block, or inside any solid block.
        if (material.isLiquid() ? posY < (double) LiquidBlock.getFluidTopY(state, world, blockX, blockY, blockZ) : material.isSolid()) {
            setExpired();
        }
    }
}
