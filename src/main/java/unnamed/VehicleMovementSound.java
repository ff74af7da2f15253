/*
 * Looping rolling sound that follows a minecart's position and gets louder with its horizontal
 * speed, stopping once the cart dies.
 */
package unnamed;

public final class VehicleMovementSound extends AbstractTickableSound {
    private final Minecart vehicle;
    private float fade = 0.0F;

    public VehicleMovementSound(Minecart vehicle) {
        super(SoundEvents.MINECART_ROLLING, SoundCategory.NEUTRAL);
        this.vehicle = vehicle;
        this.repeat = true;
        this.weight = 0;
    }

    @Override
    public void tick() {
        Minecart vehicle = this.vehicle;
        if (vehicle.isDead) {
            this.stopped = true;
        } else {
            this.posX = (float) vehicle.posX;
            this.posY = (float) vehicle.posY;
            this.posZ = (float) vehicle.posZ;
            double velX = vehicle.motionX.get();
            double velZ = vehicle.motionZ.get();
            float diff = MathHelper.sqrt(velX * velX + velZ * velZ);
            if ((double) diff >= 0.01D) {
                // fade climbs 0.0025 per moving tick, reaching 1 after 400 ticks, and resets to 0
                // when the cart slows below 0.01.
                this.fade = MathHelper.clamp(this.fade + 0.0025F, 0.0F, 1.0F);
                // Speed is capped at 0.5 and scaled by 0.7, so the loudest is 0.35; speed 0.2
                // gives 0.14.
                this.volume = 0.0F + MathHelper.clamp(diff, 0.0F, 0.5F) * 0.7F;
            } else {
                this.fade = 0.0F;
                this.volume = 0.0F;
            }
        }
    }
}
