/*
 * A damage source that keeps two entities, returned by the overridden getters, plus a thorns flag
 * that starts false.
 */
package unnamed;

/**
 * Damage dealt by an entity: the immediate entity that hit (a projectile, or the attacker
 * itself) and the true source behind it.
 */
public class IndirectDamageSource extends DamageSource2 {
    private final Entity2 immediateSource;
    private final Entity2 trueSource;
    private boolean thornsDamage;

    public IndirectDamageSource(String damageType, Entity2 immediateSource, Entity2 trueSource) {
        super(damageType);
        this.immediateSource = immediateSource;
        this.trueSource = trueSource;
    }

    /**
     * Returns this so the flag can be set while building the source; nothing clears it again.
     */
    public IndirectDamageSource setIsThornsDamage() {
        this.thornsDamage = true;
        return this;
    }

    public boolean isThornsDamage() {
        return this.thornsDamage;
    }

    @Override
    public Entity2 getImmediateSource() {
        return this.immediateSource;
    }

    @Override
    public Entity2 getTrueSource() {
        return this.trueSource;
    }
}
