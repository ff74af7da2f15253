/*
 * Looping, non-attenuated hostile sound that follows a Guardian while it has a target, stopping
 * once it dies or loses the target.
 */
package unnamed;

public final class MobSoundInstance extends AbstractTickableSound {
    private final Guardian mob;

    public MobSoundInstance(Guardian mob) {
        super(SoundEvents.WATER_TENTACLE_ATTACK, SoundCategory.HOSTILE);
        this.mob = mob;
        this.attenuation = SoundAttenuation.NONE;
        this.repeat = true;
        this.weight = 0;
    }

    @Override
    public void tick() {
        Guardian mob = this.mob;
        if (!mob.isDead && mob.hasTarget()) {
            this.posX = (float) mob.posX;
            this.posY = (float) mob.posY;
            this.posZ = (float) mob.posZ;
            float attackDiff = mob.getAttackProgress(0.0F);
            // Volume grows with the square of attack progress and pitch grows linearly, e.g.
            // progress 0.5 gives volume 0.25 and pitch 0.95.
            this.volume = 0.0f + 1.0f * attackDiff * attackDiff;
            this.pitch = 0.7f + 0.5f * attackDiff;
        } else {
            this.stopped = true;
        }
    }
}
