package unnamed;

public class StrafePhase extends AbstractDragonPhase {
	public StrafePhase(EntityDragon dragon) {
		super(dragon);
	}
	
	/**
	 * Keeps every default behaviour.
	 */
	public void begin() {
	}
	
	public DragonPhaseType<StrafePhase> getPhaseType() {
		return DragonPhaseType.STRAFE;
	}
}
