/*
 * Phase with only the base defaults, reporting the hovering type.
 */
package unnamed;

public final class HoveringPhase extends AbstractDragonPhase {
	public HoveringPhase(EntityDragon dragon) {
		super(dragon);
	}
	
	public void begin() {
	}
	
	public DragonPhaseType<HoveringPhase> getPhaseType() {
		return DragonPhaseType.HOVERING;
	}
}
