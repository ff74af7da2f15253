/*
 * Phase that keeps all base defaults: not sitting, no tick effects, unchanged damage and
 * motion-based speed.
 */
package unnamed;

public final class HoldingPatternPhase extends AbstractDragonPhase {
	public HoldingPatternPhase(EntityDragon dragon) {
		super(dragon);
	}
	
	public DragonPhaseType<HoldingPatternPhase> getPhaseType() {
		return DragonPhaseType.HOLDING_PATTERN;
	}
	
	public void begin() {
	}
}
