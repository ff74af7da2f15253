/*
 * Tameable mob base that counts its own tickTimer calls, counting each before the base tick runs,
 * and reports itself expired after more than 100.
 */
package unnamed;

public abstract class ShoulderRidingMob extends TameableEntity {

    private int ageTicks;

    public ShoulderRidingMob(World2 world) {
        super(world);
    }

    @Override
    public void tickTimer() {
        ++ageTicks;
        super.tickTimer();
    }

    /**
     * True once more than 100 calls to tickTimer have happened.
     */
    public boolean isExpired() {
        return ageTicks > 100;
    }
}
