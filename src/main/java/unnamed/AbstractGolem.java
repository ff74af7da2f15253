/*
 * Living-entity base for creature mobs: falls are ignored, all three sound hooks return null, and
 * the mobs are never despawned.
 */
package unnamed;

public abstract class AbstractGolem extends BaseLivingEntity implements Creature {

    public AbstractGolem(World2 world) {
        super(world);
    }

    /**
     * Left empty so a fall never reaches the parent handling.
     */
    @Override
    public void fall(float distance, float damageMultiplier) {
    }
    
    @Override
    protected SoundEvent2 getLivingSound() {
        // These mobs have no ambient, hurt or death sounds.
        return null;
    }
    
    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return null;
    }
    
    @Override
    protected SoundEvent2 getDeathSound() {
        return null;
    }
    
    /**
     * The talk interval is 120, though getLivingSound returns null.
     */
    @Override
    public int getTalkInterval() {
        return 120;
    }
    
    @Override
    public boolean canDespawn() {
        // Returning false keeps these mobs out of despawning.
        return false;
    }
}
