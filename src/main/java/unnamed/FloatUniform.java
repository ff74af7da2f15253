/*
 * Float shader uniform that caches the last value set at each index and calls glUniform1fARB only
 * when a new value differs and the location is present.
 */
package unnamed;

import java.util.Arrays;

import org.lwjgl.opengl.ARBShaderObjects;

public final class FloatUniform extends Uniform {
	private float[] values;

	public FloatUniform(String name) {
		super(name);
		this.allocate();
	}

	public void setValue(float x) {
		int idx = this.getIndex();
		if (x != this.values[idx]) {
			this.values[idx] = x;
			int loc = this.getLocation();
			if (loc >= 0) {
				ARBShaderObjects.glUniform1fARB(loc, x);
				this.refreshLocation();
			}
		}
	}

	public float getValue() {
		int idx = this.getIndex();
		return this.values[idx];
	}

	@Override
	protected void ensureSize(int i) {
		// Grows to i + 10 slots filled with -Float.MAX_VALUE, so the first ordinary value set
		// there counts as a change and is uploaded.
		float[] vals = this.values;
		if (i >= vals.length) {
			float[] newVals = new float['\n' + i];
			System.arraycopy(vals, 0, newVals, 0, vals.length);
			Arrays.fill(newVals, vals.length, newVals.length, -3.4028235E38f);
			this.values = newVals;
		}
	}

	@Override
	protected void allocate() {
		this.values = new float[]{-3.4028235E38f};
	}
}
