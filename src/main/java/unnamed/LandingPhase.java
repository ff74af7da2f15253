/*
 * Phase that keeps every base behaviour and only reports the landing type.
 */
package unnamed;

public class LandingPhase extends AbstractDragonPhase {
	public LandingPhase(EntityDragon dragon) {
		super(dragon);
	}
	
	public DragonPhaseType<LandingPhase> getPhaseType() {
		return DragonPhaseType.LANDING;
	}
	
	public void begin() {
	}
}
