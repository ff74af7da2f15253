/*
 * Builds an anonymous Particle that keeps the spawn point as its target. Its motion fields serve
 * as the starting offset, not as a speed. tick places the particle from that offset and its age
 * alone, without adding motion, and getLightColor raises its block light by the same age fraction.
 */
package unnamed;

/**
 * Glyphs flying from a bookshelf into an enchanting table: each starts at the given point plus
 * its speed and homes in on the point, sinking on the way. Blue-white, brightening as it arrives.
 */
public final class EnchantmentFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        return new Particle(world, x, y, z, velX, velY, velZ) {
            // Captured once; tick measures every position from this point.
            private final double originX = x;
            private final double originY = y;
            private final double originZ = z;

            {
                // The speed here is the starting offset from the point.
                this.motionX = velX;
                this.motionY = velY;
                this.motionZ = velZ;
                // Where tick() puts it at age 0.
                this.setPosition(x + velX, y + velY - 1.2D, z + velZ);
                // Setting the previous position to the start keeps the first frame from blending
                // in from the spawn point.
                this.prevX = this.posX;
                this.prevY = this.posY;
                this.prevZ = this.posZ;
                // shade is 0.4 to 1.0, and red and green are 0.9 of blue.
                float shade = this.random.nextFloat() * 0.6F + 0.4F;
                this.red = 0.9F * shade;
                this.green = 0.9F * shade;
                this.blue = shade;
                // Size 0.2 to 0.7.
                this.scale = this.random.nextFloat() * 0.5F + 0.2F;
                // 30 to 39 ticks.
                this.maxAge = (int) (Math.random() * 10.0D) + 30;
                this.collisionEnabled = false;
                // One of the 26 glyphs.
                this.setSpriteIndex((int) (Math.random() * 26.0D + 1.0D + 224.0D));
            }

            @Override
            public int getLightColor(float partialTicks) {
                // Block light rises to full (240) over its life.
                float progress = MathHelper.clamp((float) this.age / (float) this.maxAge, 0.0F, 1.0F);
                int light = super.getLightColor(partialTicks);
                // Adds progress to the fourth power times 240 to the block light in the low byte;
                // halfway through, that adds 0.0625 × 240 = 15. Sky light in bits 16 to 23 is
                // kept.
                int blockLight = Math.min(240, (light & 255) + (int) (progress * progress * progress * progress * 15.0F * 16.0F));
                return blockLight | (light >> 16 & 255) << 16;
            }

            @Override
            public void tick() {
                this.prevX = this.posX;
                this.prevY = this.posY;
                this.prevZ = this.posZ;
                // For example, at age 10 of 40 the remaining fraction is 0.75, the offset scale
                // 0.316 and the drop 0.9 blocks.
                float remaining = 1.0F - (float) this.age / (float) this.maxAge;
                // Slow at first, then fast: the fourth power of what is left of the way.
                float along = remaining * remaining * remaining * remaining;
                // It starts 1.2 blocks lower and rises into the point as it closes in.
                this.setPosition(this.originX + this.motionX * (double) along, this.originY + this.motionY * (double) along - (double) (remaining * 1.2F), this.originZ + this.motionZ * (double) along);

                // Checked before the increment, so the last tick runs at age maxAge, with the
                // particle exactly on the target point, and only then does it expire.
                if (this.age++ >= this.maxAge) {
                    this.setExpired();
                }
            }
        };
    }
}
