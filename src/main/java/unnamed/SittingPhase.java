package unnamed;

public class SittingPhase extends AbstractDragonPhase {
	public SittingPhase(EntityDragon dragon) {
		super(dragon);
	}
	
	/**
	 * Reports sitting without the flame phases' arrow handling.
	 */
	public boolean isSitting() {
		return true;
	}
	
	public void begin() {
	}
	
	public DragonPhaseType<SittingPhase> getPhaseType() {
		return DragonPhaseType.SITTING;
	}
}
