/*
 * createParticle looks up the state from args[0], samples a colour for it at the spawn position,
 * and returns an anonymous particle that ignores the given velocities. Colour, size, life and spin
 * are fixed at creation. The render step grows the particle in, and tick moves it, picks its
 * sprite and applies gravity.
 */
package unnamed;

/**
 * Dust trickling from the underside of a falling block (args[0] is its state id, required): it
 * starts at rest, sinks slowly while it turns, and takes the block's map colour. Invisible states
 * spawn nothing.
 */
public final class FallingDustParticleFactory implements ParticleProvider {
    private final BlockTintRegistry blockColors;

    public FallingDustParticleFactory(BlockTintRegistry blockColors) {
        this.blockColors = blockColors;
    }

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        MutableBlockState state = BaseBlock.getStateById(args[0]);

        if (state.getRenderTypeState() == BlockRenderType2.INVISIBLE) {
            return null;
        }

        // The colour is taken once, at the spawn position. Red, green and blue are then unpacked
        // from its three low bytes.
        int color = this.blockColors.getWeakSignal(state, world, new BlockPos2(x, y, z));
        Particle particle = new Particle(world, x, y, z, 0.0D, 0.0D, 0.0D) {
            private final float baseScale;
            private final float spin;

            {
                this.motionX = 0.0D;
                this.motionY = 0.0D;
                this.motionZ = 0.0D;
                // A slight random darkening of the block colour.
                float shade = this.random.nextFloat() * 0.4F + 0.6F;
                this.red = shade * (float) (color >> 16 & 255) / 255.0F;
                this.green = shade * (float) (color >> 8 & 255) / 255.0F;
                this.blue = shade * (float) (color & 255) / 255.0F;
                this.scale *= 0.675F;
                this.baseScale = this.scale;
                // 32 / [0.2, 1.0) gives 32 to 160 ticks, then shortened by a tenth.
                this.maxAge = (int) (32.0D / (Math.random() * 0.8D + 0.2D) * 0.9D);
                // The turn per tick lies in [-0.05, 0.05) of a full turn.
                this.spin = ((float) Math.random() - 0.5F) * 0.1F;
            }

            @Override
            public void renderParticle(BufferBuilder buffer, Entity2 entity, float partialTicks, float rotateX, float rotateY, float rotateXZ, float rotateZ, float rotateYZ) {
                // Grows to full size over the first 1/32 of its life.
                this.scale = this.baseScale * MathHelper.clamp(((float) this.age + partialTicks) / (float) this.maxAge * 32.0F, 0.0F, 1.0F);
                super.renderParticle(buffer, entity, partialTicks, rotateX, rotateY, rotateXZ, rotateZ, rotateYZ);
            }

            @Override
            public void tick() {
                this.prevX = this.posX;
                this.prevY = this.posY;
                this.prevZ = this.posZ;
                this.prevParticleAngle = this.particleAngle;

                // age is compared before it is incremented, so expiry comes on the tick where the
                // old age equals maxAge, and the rest of this tick still runs.
                if (this.age++ >= this.maxAge) {
                    this.setExpired();
                }

                // Counts down from sprite 7 to 0 over the particle's life. With maxAge 64, age 32
                // gives sprite 3.
                this.setSpriteIndex(7 - this.age * 8 / this.maxAge);
                this.particleAngle += (float) Math.PI * this.spin * 2.0F;

                // Stops turning once it lands.
                if (this.onGround) {
                    this.prevParticleAngle = this.particleAngle = 0.0F;
                }

                // Moves with the previous motion, then sinks 0.003 faster each tick up to a limit
                // of 0.14 per tick.
                this.move(this.motionX, this.motionY, this.motionZ);
                this.motionY -= 0.003000000026077032D;
                this.motionY = Math.max(this.motionY, -0.14000000059604645D);
            }
        };
        return particle;
    }
}
