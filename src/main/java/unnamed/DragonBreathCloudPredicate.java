/*
 * Raw Guava predicate that accepts living clouds whose source is an EntityDragon. A null argument
 * passes the cast and is rejected.
 */
package unnamed;

import com.google.common.base.Predicate;

class DragonBreathCloudPredicate implements Predicate {

	final GlassBottleItem owner;

	DragonBreathCloudPredicate(GlassBottleItem owner) {
		this.owner = owner;
	}

	/**
	 * Null, dead clouds and clouds whose source is not an EntityDragon are rejected.
	 */
	public boolean isValidLeashTarget(AreaEffectCloud cloud) {
		return cloud != null && cloud.isEntityAlive() && cloud.getSource() instanceof EntityDragon;
	}

	@Override
	public boolean apply(Object o) {
		// Callers must pass only AreaEffectCloud instances, or the cast throws.
		return isValidLeashTarget((AreaEffectCloud) o);
	}
}
