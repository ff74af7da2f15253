/*
 * Zombie variant that differs only in its overrides: it answers false to the sun check, uses the
 * PROTECTED_MOB sound set for ambient, hurt, death and swim sounds, and has an empty default item.
 */
package unnamed;

public final class Husk extends Zombie {

    public Husk(World2 world) {
        super(world);
    }

    @Override
    protected boolean isSunSensitive() {
        return false;
    }
    
    @Override
    protected SoundEvent2 getLivingSound() {
        return SoundEvents.PROTECTED_MOB_AMBIENT;
    }
    
    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.PROTECTED_MOB_HURT;
    }
    
    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.PROTECTED_MOB_DEATH;
    }
    
    @Override
    protected SoundEvent2 getSwimSound() {
        return SoundEvents.PROTECTED_MOB_SWIM;
    }
    
    @Override
    protected ItemStack2 getDefaultItemStack() {
        // Spawns holding an empty item stack.
        return ItemStack2.EMPTY;
    }
}
