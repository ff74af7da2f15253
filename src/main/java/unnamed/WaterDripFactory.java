/*
 * Builds drip particles for water directly, and through create for lava when the caller passes
 * true. A drop starts at rest and clings for its first 40 ticks with its motion scaled to 2% each
 * tick, then falls under gravity 0.06 with 2% drag. Each tick runs in this order: color (lava
 * only), cling or fall, move, age, ground contact, then expiry inside a liquid or solid block.
 */
package unnamed;

/**
 * Water dripping from the underside of a block: the drop clings for a moment, then falls and
 * splashes where it lands.
 */
public final class WaterDripFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        // Velocities and args are ignored, so the drop always starts at rest.
        return create(world, x, y, z, false);
    }

    /**
     * A water or lava drop; LavaDripFactory makes the lava one. A lava drop glows and shifts from
     * red to orange while it clings, and makes no splash.
     */
    static Particle create(World2 world, double x, double y, double z, boolean lava) {
        return new Particle(world, x, y, z, 0.0D, 0.0D, 0.0D) {
            // Ticks the drop still clings to the block.
            private int clingTicks = 40;

            {
                this.motionX = 0.0D;
                this.motionY = 0.0D;
                this.motionZ = 0.0D;

                // For lava, tick recomputes the color before anything else, so these values are
                // replaced on the first tick.
                if (lava) {
                    this.red = 1.0F;
                    this.green = 0.0F;
                    this.blue = 0.0F;
                } else {
                    this.red = 0.0F;
                    this.green = 0.0F;
                    this.blue = 1.0F;
                }

                this.setSpriteIndex(113);
                this.setSize(0.01F, 0.01F);
                this.gravity = 0.06F;
                // 64 / [0.2, 1.0) gives 64 to 320 ticks.
                this.maxAge = (int) (64.0D / (Math.random() * 0.8D + 0.2D));
            }

            @Override
            public int getLightColor(float partialTicks) {
                // Lava keeps the sky light of its place but is fully lit by itself.
                return lava ? 240 | (super.getLightColor(partialTicks) >> 16 & 255) << 16 : super.getLightColor(partialTicks);
            }

            @Override
            public void tick() {
                this.prevX = this.posX;
                this.prevY = this.posY;
                this.prevZ = this.posZ;

                if (lava) {
                    // Green and blue rise as the drop hangs, from red toward orange.
                    int hung = 40 - this.clingTicks;
                    this.red = 1.0F;
                    this.green = 16.0F / (float) (hung + 16);
                    this.blue = 4.0F / (float) (hung + 8);
                }

                this.motionY -= this.gravity;

                // Post-decrement: starting from 40, the drop clings for the first 40 ticks and
                // falls from the 41st. While it clings, one tick's gravity of 0.06 shrinks to
                // about 0.0012 before the move.
                if (this.clingTicks-- > 0) {
                    this.motionX *= 0.02D;
                    this.motionY *= 0.02D;
                    this.motionZ *= 0.02D;
                    this.setSpriteIndex(113);
                } else {
                    this.setSpriteIndex(112);
                }

                this.move(this.motionX, this.motionY, this.motionZ);
                // Drag is applied after the move; a falling drop approaches 0.0588 / 0.02, about
                // 2.9 blocks per tick, before it lands.
                this.motionX *= 0.9800000190734863D;
                this.motionY *= 0.9800000190734863D;
                this.motionZ *= 0.9800000190734863D;

                // A drop with a long maxAge can also expire here before it ever lands.
                if (this.maxAge-- <= 0) {
                    this.setExpired();
                }

                if (this.onGround) {
                    // A water drop ends on landing and spawns a WATER_SPLASH at that spot; a lava
                    // drop stays and slides, losing 30% of its horizontal speed on each grounded
                    // tick.
                    if (!lava) {
                        this.setExpired();
                        this.world.spawnParticle(EnumParticleTypes.WATER_SPLASH, this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D);
                    }

                    // Set even for a water drop that was just expired.
                    this.setSpriteIndex(114);
                    this.motionX *= 0.699999988079071D;
                    this.motionZ *= 0.699999988079071D;
                }

                // Gone once it is below a liquid's surface or inside a solid block.
                int blockX = MathHelper.floor(this.posX);
                int blockY = MathHelper.floor(this.posY);
                int blockZ = MathHelper.floor(this.posZ);
                MutableBlockState state = this.world.getBlockState(blockX, blockY, blockZ);
                BlockMaterial material = state.getMaterialState();

                // In a liquid block the position is tested against the fluid's top height rather
                // than the block's top; any other block counts only when its material is solid.
                if (material.isLiquid() ? this.posY < (double) LiquidBlock.getFluidTopY(state, this.world, blockX, blockY, blockZ) : material.isSolid()) {
                    this.setExpired();
                }
            }
        };
    }
}
