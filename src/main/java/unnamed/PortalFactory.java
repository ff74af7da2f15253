/*
 * Creates an anonymous particle whose constructor stores the spawn point and reuses the velocity
 * as a fixed offset from it. Each tick recomputes the position from age alone rather than
 * integrating motion, and tick doesn't call the base tick. Render scale and light are also derived
 * from age over maxAge. Size therefore shrinks and glow rises in step with the inward travel until
 * tick expires the particle.
 */
package unnamed;

/**
 * Portal specks (portals, endermen, ender pearls): each starts at the given point plus its speed
 * and is drawn in to the point along a curve, lifted while it travels. Purple, brightening as it
 * arrives.
 */
public final class PortalFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        return new Particle(world, x, y, z, velX, velY, velZ) {
            // The pull-in target; tick measures every position from these three fields.
            private final double originX = x;
            private final double originY = y;
            private final double originZ = z;
            private final float baseScale;

            {
                // The speed here is the starting offset from the point.
                this.motionX = velX;
                this.motionY = velY;
                this.motionZ = velZ;
                // Where tick() puts it at age 0.
                this.setPosition(x + velX, y + velY + 1.0D, z + velZ);
                this.prevX = this.posX;
                this.prevY = this.posY;
                this.prevZ = this.posZ;
                // A shade of 0.4 to 1.0 scales all channels, keeping one hue at varying
                // brightness.
                float shade = this.random.nextFloat() * 0.6F + 0.4F;
                this.red = shade * 0.9F;
                this.green = shade * 0.3F;
                this.blue = shade;
                this.scale = this.random.nextFloat() * 0.2F + 0.5F;
                this.baseScale = this.scale;
                // 40 to 49 ticks.
                this.maxAge = (int) (Math.random() * 10.0D) + 40;
                this.collisionEnabled = false;
                this.setSpriteIndex((int) (Math.random() * 8.0D));
            }

            @Override
            public void renderParticle(BufferBuilder buffer, Entity2 entity, float partialTicks, float rotateX, float rotateY, float rotateXZ, float rotateZ, float rotateYZ) {
                // Shrinks to nothing as it arrives.
                float remaining = 1.0F - ((float) this.age + partialTicks) / (float) this.maxAge;
                this.scale = this.baseScale * remaining * remaining;
                super.renderParticle(buffer, entity, partialTicks, rotateX, rotateY, rotateXZ, rotateZ, rotateYZ);
            }

            @Override
            public int getLightColor(float partialTicks) {
                // Block light rises to full (240) over its life.
                float progress = MathHelper.clamp((float) this.age / (float) this.maxAge, 0.0F, 1.0F);
                int light = super.getLightColor(partialTicks);
                // The low byte is block light and bits 16–23 are sky light. progress⁴ × 240 is
                // added to block light, for example 15 at halfway and 240 at the end, capped at
                // 240, while sky light passes through unchanged.
                int blockLight = Math.min(240, (light & 255) + (int) (progress * progress * progress * progress * 15.0F * 16.0F));
                return blockLight | (light >> 16 & 255) << 16;
            }

            @Override
            public void tick() {
                this.prevX = this.posX;
                this.prevY = this.posY;
                this.prevZ = this.posZ;
                float progress = (float) this.age / (float) this.maxAge;
                // First swings a little past the start, then closes in: 1 at progress 0, 0 at 1.
                float along = 1.0F - (-progress + progress * progress * 2.0F);
                // The extra height 1 − p fades to 0, matching the +1 lift the constructor used for
                // age 0.
                this.setPosition(this.originX + this.motionX * (double) along, this.originY + this.motionY * (double) along + (double) (1.0F - progress), this.originZ + this.motionZ * (double) along);

                // The age is compared before it is incremented, so the tick where age equals
                // maxAge still places the particle at progress 1 before it expires.
                if (this.age++ >= this.maxAge) {
                    this.setExpired();
                }
            }
        };
    }
}
