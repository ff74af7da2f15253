/*
 * Base for the dragon's client-side phases: it holds the dragon and supplies empty hooks, a
 * not-sitting flag, unchanged damage and a speed factor derived from horizontal motion.
 */
package unnamed;

public abstract class AbstractDragonPhase implements DragonPhase {
	protected final EntityDragon dragon;
	
	public AbstractDragonPhase(EntityDragon dragon) {
		this.dragon = dragon;
	}
	
	public boolean isSitting() {
		return false;
	}
	
	public void doClientTick() {
	}
	
	public void begin() {
	}
	
	public void end() {
	}
	
	public float modifyDamage(PartEntity part, DamageSource2 source, float damage) {
		return damage;
	}
	
	public float getSpeed() {
		// f is horizontal speed plus one, so a still dragon gives 0.7/1/1 = 0.7, and a speed of 1
		// gives 0.7/2/2 = 0.175.
		float f = MathHelper.sqrt(this.dragon.motionX.get() * this.dragon.motionX.get() + this.dragon.motionZ.get() * this.dragon.motionZ.get()) + 1.0F;
		return 0.7F / Math.min(f, 40.0F) / f;
	}
}
