/*
 * Dying phase that spawns a huge explosion particle near the dragon every tenth client tick; begin
 * restarts the count, so the first tick fires at once.
 */
package unnamed;

public final class DyingPhase extends AbstractDragonPhase {
	private int particleTick;
	
	public DyingPhase(EntityDragon dragon) {
		super(dragon);
	}
	
	public void doClientTick() {
		// The post-increment tests the old value, so ticks 0, 10, 20 and so on fire; offsets span
		// ±4 horizontally and ±2 around a point 2 above the dragon.
		if(this.particleTick++ % 10 == 0) {
			float f = (this.dragon.getRandom().nextFloat() - 0.5F) * 8.0F;
			float f1 = (this.dragon.getRandom().nextFloat() - 0.5F) * 4.0F;
			float f2 = (this.dragon.getRandom().nextFloat() - 0.5F) * 8.0F;
			this.dragon.world.spawnParticle(EnumParticleTypes.EXPLOSION_HUGE, this.dragon.posX + (double)f, this.dragon.posY + 2.0D + (double)f1, this.dragon.posZ + (double)f2, 0.0D, 0.0D, 0.0D, new int[0]);
		}
		
	}
	
	public void begin() {
		this.particleTick = 0;
	}
	
	public DragonPhaseType<DyingPhase> getPhaseType() {
		return DragonPhaseType.DYING;
	}
}
