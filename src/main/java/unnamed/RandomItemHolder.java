/*
 * Holds a potion chosen at random from four by randomizeItem.
 */
package unnamed;

import java.util.Random;

public class RandomItemHolder implements Predicate2 {
	public Potion2 item;

	public void randomizeItem(final Random random) {
		// nextInt(5) gives 0..4, and both 0 and 1 pick speed, so speed comes up twice as often as
		// each of the other three.
		final int nextInt = random.nextInt(5);
		if (nextInt <= 1) {
			this.item = Potion.SPEED;
		} else if (nextInt <= 2) {
			this.item = Potion.STRENGTH;
		} else if (nextInt <= 3) {
			this.item = Potion.REGENERATION;
		} else if (nextInt <= 4) {
			this.item = Potion.INVISIBILITY;
		}
	}
}
