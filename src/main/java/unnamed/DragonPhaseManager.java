/*
 * Tracks the dragon's current client-side phase, creating each phase object lazily, once per type,
 * and reusing it on later switches; construction starts in the sitting phase.
 */
package unnamed;

import org.apache.logging.log4j.Logger;

public final class DragonPhaseManager {
	private static final Logger LOGGER = GameClient.LOGGER;

	private final EntityDragon dragon;
	private final DragonPhase[] phases = new DragonPhase[DragonPhaseType.count()];
	private DragonPhase currentPhase;

	public DragonPhaseManager(EntityDragon dragonIn) {
		this.dragon = dragonIn;
		this.setPhase(DragonPhaseType.SITTING);
	}

	public void setPhase(DragonPhaseType<?> phaseIn) {
		// Setting the type already in force does nothing, so begin does not rerun and phase
		// counters are not reset.
		if (this.currentPhase == null || phaseIn != this.currentPhase.getPhaseType()) {
			if (this.currentPhase != null) {
				this.currentPhase.end();
			}

			this.currentPhase = this.getPhase(phaseIn);
			LOGGER.debug("Dragon is now in phase {} on the client", phaseIn);
			// begin runs after the switch, including the first one from the constructor, when
			// there is no previous phase to end.
			this.currentPhase.begin();
		}
	}

	public DragonPhase getCurrentPhase() {
		return this.currentPhase;
	}

	public <T extends DragonPhase> T getPhase(DragonPhaseType<T> phaseIn) {
		int i = phaseIn.getId();
		if (this.phases[i] == null) {
			// The slot index is the type id, and the array is sized by the type count, so every id
			// must lie below it.
			this.phases[i] = phaseIn.create(this.dragon);
		}

		return (T) this.phases[i];
	}
}
