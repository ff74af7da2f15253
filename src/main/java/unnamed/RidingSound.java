/*
 * Looping in-minecart sound whose volume follows the cart's horizontal speed while the given
 * player rides it; it stops when the cart dies or the player leaves it.
 */
package unnamed;

public final class RidingSound extends AbstractTickableSound {
    private final EntityPlayer2 rider;
    private final Minecart vehicle;

    public RidingSound(EntityPlayer2 rider, Minecart vehicle) {
        super(SoundEvents.MINECART_INSIDE, SoundCategory.NEUTRAL);
        this.rider = rider;
        this.vehicle = vehicle;
        this.attenuation = SoundAttenuation.NONE;
        this.repeat = true;
        this.weight = 0;
    }

    @Override
    public void tick() {
        Minecart vehicle = this.vehicle;
        EntityPlayer2 rider;
        if (!vehicle.isDead && (rider = this.rider).isRiding() && rider.getRidingEntity() == vehicle) {
            double velX = vehicle.motionX.get();
            double velZ = vehicle.motionZ.get();
            float diff = MathHelper.sqrt(velX * velX + velZ * velZ);
            if ((double) diff >= 0.01D) {
                // Speeds under 0.01 are silent; faster ones are capped at 1 and scaled, e.g.
                // velocities 0.3 and 0.4 give speed 0.5 and volume 0.375.
                this.volume = 0.0F + MathHelper.clamp(diff, 0.0F, 1.0F) * 0.75F;
            } else {
                this.volume = 0.0F;
            }
        } else {
            this.stopped = true;
        }
    }
}
