/*
 * Base for a named shader uniform that caches its GL location and last value per index;
 * getLocation passes the current index to glGetUniformLocationARB as the program handle and
 * returns -1 for index 0 or below. setIndex grows the location cache and has the subclass make a
 * value slot through ensureSize, which the subclasses' setValue and getValue then index into;
 * reset returns to index 0 with fresh caches.
 */
package unnamed;

import java.util.Arrays;

import org.lwjgl.opengl.ARBShaderObjects;

public abstract class Uniform {
	private final String name;
	private int index = 0;
	/**
	 * Unqueried slots hold Integer.MIN_VALUE; -1 means absent, and invalidate stores -1 so that
	 * slot is not queried again until reset.
	 */
	private int[] locations = new int[]{-1};

	public Uniform(String name) {
		this.name = name;
	}

	public void setIndex(int i) {
		if (this.index != i) {
			this.index = i;
			this.growLocations();
			this.ensureSize(i);
		}
	}

	private void growLocations() {
		if (this.index >= this.locations.length) {
			int[] newArr = new int[this.index * 2];
			Arrays.fill(newArr, Integer.MIN_VALUE);
			System.arraycopy(this.locations, 0, newArr, 0, this.locations.length);
			this.locations = newArr;
		}
	}

	protected abstract void ensureSize(int i);

	public String getName() {
		return this.name;
	}

	public int getIndex() {
		return this.index;
	}

	public int getLocation() {
		if (this.index <= 0) {
			return -1;
		} else {
			int loc = this.locations[this.index];
			if (loc == Integer.MIN_VALUE) {
				loc = ARBShaderObjects.glGetUniformLocationARB(this.index, this.name);
				this.locations[this.index] = loc;
			}

			return loc;
		}
	}

	public boolean isPresent() {
		return this.getLocation() >= 0;
	}

	public void invalidate() {
		this.locations[this.index] = -1;
	}

	public void reset() {
		this.index = 0;
		this.locations = new int[]{-1};
		this.allocate();
	}

	protected abstract void allocate();

	protected void refreshLocation() {
		if (I18n.countMissing(this.name) != 0) {
			this.invalidate();
		}
	}

	@Override
	public String toString() {
		return this.name;
	}
}
