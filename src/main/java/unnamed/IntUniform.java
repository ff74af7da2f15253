/*
 * Int shader uniform that caches the last value set at each index and calls glUniform1iARB only
 * when a new value differs and the location is present.
 */
package unnamed;

import java.util.Arrays;

import org.lwjgl.opengl.ARBShaderObjects;

public final class IntUniform extends Uniform {
	private int[] values;

	public IntUniform(String name) {
		super(name);
		this.allocate();
	}

	public void setValue(int x) {
		int idx = this.getIndex();
		if (x != this.values[idx]) {
			this.values[idx] = x;
			int loc = this.getLocation();
			if (loc >= 0) {
				ARBShaderObjects.glUniform1iARB(loc, x);
				this.refreshLocation();
			}
		}
	}

	public int getValue() {
		int idx = this.getIndex();
		return this.values[idx];
	}

	@Override
	protected void ensureSize(int i) {
		// Grows to i + 10 slots filled with Integer.MIN_VALUE, so any other first value set there
		// counts as a change and is uploaded.
		int[] vals = this.values;
		if (i >= vals.length) {
			int[] newVals = new int['\n' + i];
			System.arraycopy(vals, 0, newVals, 0, vals.length);
			Arrays.fill(newVals, vals.length, newVals.length, Integer.MIN_VALUE);
			this.values = newVals;
		}
	}

	@Override
	protected void allocate() {
		this.values = new int[]{Integer.MIN_VALUE};
	}
}
