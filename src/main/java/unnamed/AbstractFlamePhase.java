/*
 * Base for phases where the dragon counts as sitting; an arrow that hits it is set alight for 1
 * and deals no damage, while other hits keep their damage.
 */
package unnamed;

public abstract class AbstractFlamePhase extends AbstractDragonPhase {
	public AbstractFlamePhase(EntityDragon dragon) {
		super(dragon);
	}
	
	@Override
	public boolean isSitting() {
		return true;
	}

	@Override
	public float modifyDamage(PartEntity part, DamageSource2 source, float damage) {
		if (source.getImmediateSource() instanceof AbstractArrow) {
			source.getImmediateSource().setFire(1);
			return 0.0F;
		} else {
			return super.modifyDamage(part, source, damage);
		}
	}
}
