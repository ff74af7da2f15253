/*
 * Caches one capability's on/off flag and calls GlTextureCalls only when the requested value
 * differs from the cached one.
 */
package unnamed;

final class GlCapability {

	final int id;
	/**
	 * It starts false, so a first enable issues a call while a first disable issues none.
	 */
	boolean enabled;

	public GlCapability(int id) {
		this.id = id;
	}

	public void disable() {
		setEnabled(false);
	}

	public void enable() {
		setEnabled(true);
	}

	public void setEnabled(boolean enabled) {
		if (enabled != this.enabled) {
			this.enabled = enabled;
			int id = this.id;
			if (enabled) {
				GlTextureCalls.enable(id);
			} else {
				GlTextureCalls.disable(id);
			}
		}
	}
}
