/*
 * A looping player sound whose position follows the flying player every tick. Its volume comes
 * from the player's speed, is held at zero for about the first 20 ticks, and fades in up to tick
 * 40. Its pitch rises only when the volume is high. The constructor's volume of 0.1 holds only
 * until the first tick overwrites it.
 */
package unnamed;

public final class ElytraSound extends AbstractTickableSound {

    private final ClientPlayer player;
    private int ticksFlying;

    public ElytraSound(ClientPlayer player) {
        super(SoundEvents.ELYTRA_FLIGHT, SoundCategory.PLAYERS);
        this.player = player;
        this.repeat = true;
        this.weight = 0;
        this.volume = 0.1F;
    }

    @Override
    public void tick() {
        ++ticksFlying;
        ClientPlayer player = this.player;
        // Stops on death, or once elytra flight ends after the first 20 ticks; during those first
        // ticks flight state never stops it.
        if (player.dead || ticksFlying > 20 && !player.isElytraFlying()) {
            stopped = true;
            return;
        }
        posX = (float) player.posX;
        posY = (float) player.posY;
        posZ = (float) player.posZ;
        double motionX = player.motionX.get();
        double motionY = player.motionY.get();
        double motionZ = player.motionZ.get();
        // The speed is the length of the motion vector over all three axes.
        float currentSpeed = MathHelper.sqrt(motionX * motionX + motionZ * motionZ + motionY * motionY);
        // Volume is (speed/2)^2 clamped to 0..1. A speed of 1.0 gives 0.25, and a speed of 2.0 or
        // more gives 1.
        float maxSpeed = currentSpeed / 2F;
        // Below 0.01 the sound is silent. For example, a speed of 1.6 halves to 0.8 and gives a
        // volume of 0.64.
        if (currentSpeed >= 0.01) {
            volume = MathHelper.clamp(maxSpeed * maxSpeed, 0F, 1F);
        } else {
            volume = 0F;
        }
        // Silent through tick 20, then a linear fade-in: tick 30 halves the volume, and from tick
        // 40 it is full.
        if (ticksFlying < 20) {
            volume = 0;
        } else if (ticksFlying < 40) {
            // At tick 25 the factor is 0.25, so the 0.64 above becomes 0.16.
            volume *= (ticksFlying - 20) / 20.0;
        }
        float speedThreshold = 0.8F;
        // Pitch rises above 1 only when volume exceeds 0.8; a volume of 1 gives a pitch of 1.2.
        if (volume > speedThreshold) {
            pitch = 1 + (volume - speedThreshold);
        } else {
            pitch = 1;
        }
    }
}
