/*
 * An underwater bubble that starts with a fraction of the given velocity plus small random jitter
 * and then rises slowly. It is removed once it leaves water or its tick budget runs out.
 */
package unnamed;

public final class WaterBubbleParticle extends Particle {
    protected WaterBubbleParticle(World2 world, double x, double y, double z, double velX, double velY, double velZ) {
        super(world, x, y, z, velX, velY, velZ);
        this.red = 1.0F;
        this.green = 1.0F;
        this.blue = 1.0F;
        // Index 32 is column 0, row 2 of the sheet.
        this.setSpriteIndex(32);
        this.setSize(0.02F, 0.02F);
        // Scale is multiplied by [0.2, 0.8).
        this.scale *= this.random.nextFloat() * 0.6F + 0.2F;
        // Motion is replaced by 20% of the given velocity plus up to ±0.02 of jitter.
        this.motionX = velX * 0.20000000298023224D + (Math.random() * 2.0D - 1.0D) * 0.019999999552965164D;
        this.motionY = velY * 0.20000000298023224D + (Math.random() * 2.0D - 1.0D) * 0.019999999552965164D;
        this.motionZ = velZ * 0.20000000298023224D + (Math.random() * 2.0D - 1.0D) * 0.019999999552965164D;
        // Lifetime is 8 / [0.2, 1.0), which gives 8 to 40 ticks.
        this.maxAge = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
    }

    @Override
    public void tick() {
        this.prevX = this.posX;
        this.prevY = this.posY;
        this.prevZ = this.posZ;
        // A small upward push each tick followed by damping of 0.85, so vertical speed settles
        // near 0.0017 / 0.15, about 0.011 per tick.
        this.motionY += 0.002D;
        this.move(this.motionX, this.motionY, this.motionZ);
        // Keeping 85% per tick leaves about 20% of the horizontal jitter after 10 ticks.
        this.motionX *= 0.8500000238418579D;
        this.motionY *= 0.8500000238418579D;
        this.motionZ *= 0.8500000238418579D;
        // Expires as soon as the block at its position is not water.
        if (this.world.getBlockState(this.posX, this.posY, this.posZ).getMaterialState() != BlockMaterial.WATER) {
            this.setExpired();
        }

        // Post-decrement, so the last tick is the one that finds maxAge at 0; both checks may call
        // setExpired in the same tick.
        if (this.maxAge-- <= 0) {
            this.setExpired();
        }

    }
}
