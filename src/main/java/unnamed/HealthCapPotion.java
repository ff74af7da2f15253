/*
 * Potion effect that runs the base effect and then, whenever the entity's health exceeds its
 * maximum health, lowers it to that maximum.
 */
package unnamed;

public final class HealthCapPotion extends Potion2 {

    public HealthCapPotion(boolean beneficial, int color) {
        super(beneficial, color);
    }

    @Override
    public void performEffect(EntityLivingBase2 entity, AttributeMapBase attributes, int amplifier) {
        super.performEffect(entity, attributes, amplifier);
        if (entity.getHealth() > entity.getMaxHealth()) {
            entity.setHealth(entity.getMaxHealth());
        }
    }
}
