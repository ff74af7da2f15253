package unnamed;

/**
 * Notes over a note block. velX carries the pitch as a fraction (note / 24), which picks the
 * note's colour round the colour wheel; the note pops up and slows down.
 */
public final class NoteFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        return new Particle(world, x, y, z, 0.0D, 0.0D, 0.0D) {
            private final float baseScale;

            {
                this.motionX *= 0.009999999776482582D;
                this.motionY *= 0.009999999776482582D;
                this.motionZ *= 0.009999999776482582D;
                this.motionY += 0.2D;
                // Three sine waves a third of a turn apart give the red, green and blue channels.
                float turn = (float) velX * ((float) Math.PI * 2.0F);
                this.red = Math.max(0.0F, MathHelper.sin(turn) * 0.65F + 0.35F);
                this.green = Math.max(0.0F, MathHelper.sin(turn + ((float) Math.PI * 2.0F / 3.0F)) * 0.65F + 0.35F);
                this.blue = Math.max(0.0F, MathHelper.sin(turn + ((float) Math.PI * 4.0F / 3.0F)) * 0.65F + 0.35F);
                this.scale *= 0.75F * 1.5F;
                this.baseScale = this.scale;
                this.maxAge = 6;
                this.collisionEnabled = false;
                this.setSpriteIndex(64);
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

                if (this.age++ >= this.maxAge) {
                    this.setExpired();
                }

                this.move(this.motionX, this.motionY, this.motionZ);

                // Held against a ceiling: spread out sideways instead.
                if (this.posY == this.prevY) {
                    this.motionX *= 1.1D;
                    this.motionZ *= 1.1D;
                }

                this.motionX *= 0.6600000262260437D;
                this.motionY *= 0.6600000262260437D;
                this.motionZ *= 0.6600000262260437D;

                if (this.onGround) {
                    this.motionX *= 0.699999988079071D;
                    this.motionZ *= 0.699999988079071D;
                }
            }
        };
    }
}
