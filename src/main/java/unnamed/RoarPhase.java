package unnamed;

public class RoarPhase extends AbstractDragonPhase {
	public RoarPhase(EntityDragon dragon) {
		super(dragon);
	}
	
	/**
	 * Keeps every default behaviour.
	 */
	public void begin() {
	}
	
	public DragonPhaseType<RoarPhase> getPhaseType() {
		return DragonPhaseType.ROAR;
	}
}
