/*
 * Contract every dragon phase meets so the phase manager can switch between phases, tick them and
 * query them interchangeably.
 */
package unnamed;

public interface DragonPhase {
	boolean isSitting();
	
	void doClientTick();
	
	void begin();
	
	void end();
	
	float getSpeed();
	
	DragonPhaseType<? extends DragonPhase> getPhaseType();
	
	float modifyDamage(PartEntity part, DamageSource2 source, float damage);
}
