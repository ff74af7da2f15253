/*
 * Particle that starts from its own given velocity, grows from zero to full size while rendering,
 * steps through eight sprite frames as it ages and is pulled down toward the closest player's feet
 * within 2 blocks. The constructor fixes a random grey brightness, an enlarged base scale and a
 * random lifetime; tick moves and damps the particle, and renderParticle rescales it before the
 * superclass draws it.
 */
package unnamed;

public final class ScaledSmokeParticle extends Particle {
    float initialScale;

    protected ScaledSmokeParticle(World2 world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        float scaleFactor = 2.5F;
        this.motionX *= 0.10000000149011612D;
        this.motionY *= 0.10000000149011612D;
        this.motionZ *= 0.10000000149011612D;
        this.motionX += xSpeed;
        this.motionY += ySpeed;
        this.motionZ += zSpeed;
        float brightness = 1.0F - (float)(Math.random() * 0.30000001192092896D);
        this.red = brightness;
        this.green = brightness;
        this.blue = brightness;
        this.scale *= 0.75F;
        this.scale *= 2.5F;
        this.initialScale = this.scale;
        // Lifetime is 8 divided by a random value in [0.3, 1.1), so 7 to 26 ticks, then multiplied
        // by 2.5, e.g. 10 becomes 25.
        this.maxAge = (int)(8.0D / (Math.random() * 0.8D + 0.3D));
        this.maxAge = (int)((float)this.maxAge * 2.5F);
    }

    @Override
    public void renderParticle(BufferBuilder buffer, Entity2 entity, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
        float lifeRatio = (float)this.age + partialTicks;
        // Scale ramps linearly from 0 to initialScale over the first 1/32 of maxAge and is clamped
        // at full size afterwards; with maxAge 32 it is full after one tick.
        this.scale = this.initialScale * MathHelper.clamp(lifeRatio / (float)this.maxAge * 32.0F, 0.0F, 1.0F);
        super.renderParticle(buffer, entity, partialTicks, rotX, rotZ, rotYZ, rotXY, rotXZ);
    }

    @Override
    public void tick() {
        this.prevX = this.posX;
        this.prevY = this.posY;
        this.prevZ = this.posZ;

        if (this.age++ >= this.maxAge)
            this.setExpired();
        // The frame index counts down from 7 toward 0 as age approaches maxAge.
        this.setSpriteIndex(7 - this.age * 8 / this.maxAge);
        this.move(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.9599999785423279D;
        this.motionY *= 0.9599999785423279D;
        this.motionZ *= 0.9599999785423279D;
        EntityPlayer2 player = this.world.getClosestPlayer(this.posX, this.posY, this.posZ, 2.0D, false);

        if (player != null) {
            AxisAlignedBB2 box = player.getEntityBoundingBox();

            if (this.posY > box.minY) {
                this.posY += (box.minY - this.posY) * 0.2D;
                // Vertical speed is also moved a fifth of the way toward the player's, so the
                // particle follows the player's vertical motion.
                this.motionY += (player.motionY.get() - this.motionY) * 0.2D;
                this.setPosition(this.posX, this.posY, this.posZ);
            }
        }

        if (this.onGround) {
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
        }
    }
}
