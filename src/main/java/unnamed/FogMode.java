/*
 * Maps each fog mode to the integer code held in capabilityId.
 */
package unnamed;

public enum FogMode {
	LINEAR(9729),
	EXP(2048),
	EXP2(2049);

	public final int capabilityId;

	FogMode(int capabilityId) {
		this.capabilityId = capabilityId;
	}
}
