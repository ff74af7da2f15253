/*
 * Models a donkey, a chested horse type with its own sounds that may mate with another donkey or
 * with a horse. Each sound getter calls the superclass and discards its result.
 */
package unnamed;

public final class Donkey extends ChestedHorseBase {
    public Donkey(World2 worldIn) {
        super(worldIn);
    }

    /**
     * Returns the sound this mob makes while it's alive.
     */
    @Override
    protected SoundEvent2 getLivingSound() {
        // The superclass result is ignored; only the donkey sound is returned.
        super.getLivingSound();
        return SoundEvents.ENTITY_DONKEY_AMBIENT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        super.getDeathSound();
        return SoundEvents.ENTITY_DONKEY_DEATH;
    }

    /**
     * Returns the sound this mob makes when it is hurt.
     */
    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 damageSourceIn) {
        super.getHurtSound(damageSourceIn);
        return SoundEvents.ENTITY_DONKEY_HURT;
    }

    @Override
    public boolean canMateWith(BreedableAnimal otherAnimal) {
        // Self-mating and any partner that is neither a Donkey nor a Horse are refused before the
        // cast below.
        if (otherAnimal == this) {
            return false;
        } else if (!(otherAnimal instanceof Donkey) && !(otherAnimal instanceof Horse)) {
            return false;
        } else {
            // Both animals must report being ready to breed.
            return this.isReadyToBreed() && ((TameableHorse)otherAnimal).isReadyToBreed();
        }
    }
}
