/*
 * Shifts an entity's absorption amount by a fixed step per effect level. Applying the effect
 * lowers it, removing it adds the same step back, and each then delegates to the base class.
 */
package unnamed;

public final class AbsorptionEffect extends Potion2 {
    protected AbsorptionEffect(boolean flag, int level) {
        super(flag, level);
    }

    @Override
    public void applyEffect(EntityLivingBase2 entity, AttributeMapBase attributes, int amplifier) {
        // The step is 4 per level, so amplifier 0 moves 4 and amplifier 2 moves 12. Removal uses
        // the same formula, so the two calls cancel out.
        entity.setAbsorptionAmount(entity.getAbsorptionAmount() - (4 * (amplifier + 1)));
        super.applyEffect(entity, attributes, amplifier);
    }

    @Override
    public void removeEffect(EntityLivingBase2 entity, AttributeMapBase attributes, int amplifier) {
        entity.setAbsorptionAmount(entity.getAbsorptionAmount() + (4 * (amplifier + 1)));
        super.removeEffect(entity, attributes, amplifier);
    }
}
