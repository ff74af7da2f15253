/*
 * Two-int uniform that caches the last vector per index; glUniform2iARB runs only when a component
 * changes and the location is present.
 */
package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

public final class IntVec2Uniform extends Uniform {
	private int[][] values;

	public IntVec2Uniform(String name) {
		super(name);
		this.allocate();
	}

	public void setValue(int a, int b) {
		int idx = this.getIndex();
		int[] vec = this.values[idx];
		if (vec[0] != a || vec[1] != b) {
			vec[0] = a;
			vec[1] = b;
			int loc = this.getLocation();
			if (loc >= 0) {
				ARBShaderObjects.glUniform2iARB(loc, a, b);
				this.refreshLocation();
			}
		}
	}

	public int[] getValue() {
		int idx = this.getIndex();
		return this.values[idx];
	}

	@Override
	protected void ensureSize(int i) {
		int[][] vals;
		// The outer array grows to i + 10, but only the vector at i is created; skipped slots stay
		// null until their own index is set.
		if (i >= (vals = this.values).length) {
			int[][] newVals = new int['\n' + i][];
			System.arraycopy(vals, 0, newVals, 0, vals.length);
			vals = this.values = newVals;
		}

		if (vals[i] == null) {
			vals[i] = new int[]{Integer.MIN_VALUE, Integer.MIN_VALUE};
		}
	}

	@Override
	protected void allocate() {
		this.values = new int[][]{{Integer.MIN_VALUE, Integer.MIN_VALUE}};
	}
}
