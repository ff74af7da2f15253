/*
 * A world border tied to a NetherWorldProvider that reports its center at one eighth of the
 * coordinates stored in WorldBorder; every other behaviour is inherited.
 */
package unnamed;

/**
 * World border whose center coordinates are divided by 8, e.g. 800 becomes 100.
 */
class NetherWorldBorder extends WorldBorder {
	final NetherWorldProvider provider;

	NetherWorldBorder(NetherWorldProvider provider) {
		this.provider = provider;
	}

	@Override
	public double getCenterX() {
		// Only the reported value is scaled; the stored center keeps the value it was given.
		return super.getCenterX() / 8.0;
	}

	@Override
	public double getCenterZ() {
		return super.getCenterZ() / 8.0;
	}
}
