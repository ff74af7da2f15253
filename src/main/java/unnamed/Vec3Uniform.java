/*
 * Three-float uniform that caches the last vector per index; glUniform3fARB runs only when a
 * component changes and the location is present.
 */
package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

public final class Vec3Uniform extends Uniform {
	private float[][] values;

	public Vec3Uniform(String name) {
		super(name);
		this.allocate();
	}

	public void setValue(float a, float b, float c) {
		int idx = this.getIndex();
		float[] vec = this.values[idx];
		if (vec[0] != a || vec[1] != b || vec[2] != c) {
			vec[0] = a;
			vec[1] = b;
			vec[2] = c;
			int loc = this.getLocation();
			if (loc >= 0) {
				ARBShaderObjects.glUniform3fARB(loc, a, b, c);
				this.refreshLocation();
			}
		}
	}

	/**
	 * Returns the cached array itself, so editing it changes what setValue compares against.
	 */
	public float[] getValue() {
		int idx = this.getIndex();
		return this.values[idx];
	}

	@Override
	protected void ensureSize(int i) {
		float[][] vals;
		// Grows the outer array to i + 10 but builds only the vector at i; skipped slots stay
		// null.
		if (i >= (vals = this.values).length) {
			float[][] newVals = new float['\n' + i][];
			System.arraycopy(vals, 0, newVals, 0, vals.length);
			vals = this.values = newVals;
		}

		if (vals[i] == null) {
			vals[i] = new float[]{-3.4028235E38f, -3.4028235E38f, -3.4028235E38f};
		}
	}

	@Override
	protected void allocate() {
		this.values = new float[][]{{-3.4028235E38f, -3.4028235E38f, -3.4028235E38f}};
	}
}
