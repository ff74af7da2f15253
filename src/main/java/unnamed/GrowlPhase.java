/*
 * Sitting flame phase that plays the growl sound at the dragon on every client tick, at volume 2.5
 * and with a random pitch from 0.8 up to just under 1.1.
 */
package unnamed;

public class GrowlPhase extends AbstractFlamePhase {
	public GrowlPhase(EntityDragon dragon) {
		super(dragon);
	}
	
	public void doClientTick() {
		this.dragon.world.playSound(this.dragon.posX, this.dragon.posY, this.dragon.posZ, SoundEvents.DRAGON_GROWL, this.dragon.getSoundCategory(), 2.5F, 0.8F + this.dragon.getRandom().nextFloat() * 0.3F, false);
	}
	
	public void begin() {
	}
	
	public DragonPhaseType<GrowlPhase> getPhaseType() {
		return DragonPhaseType.GROWL;
	}
}
