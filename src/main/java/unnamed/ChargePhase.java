/*
 * Sitting flame phase whose only state, a tick counter, is reset to zero by begin.
 */
package unnamed;

public class ChargePhase extends AbstractFlamePhase {
	private int ticks;
	
	public ChargePhase(EntityDragon dragon) {
		super(dragon);
	}
	
	public void begin() {
		this.ticks = 0;
	}
	
	public DragonPhaseType<ChargePhase> getPhaseType() {
		return DragonPhaseType.CHARGE;
	}
}
