/*
 * Random subclass that accepts only the first setSeed call and ignores all later ones.
 */
package unnamed;

import java.util.Random;

public final class OnceSeededRandom extends Random {

	private boolean seeded;

	@Override
	public void setSeed(long seed) {
		if (seeded) return;
		synchronized (this) {
			// Checked again under the lock so two racing callers cannot both seed.
			if (seeded) return;
			seeded = true;
			super.setSeed(seed);
		}
	}
}
