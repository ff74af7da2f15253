/*
 * Shared constant vectors: the origin, a corner at 16 on every axis, a 16 by 16 slab from z 7.5 to
 * 8.5, a half vector and a unit vector. Vector3f is mutable, so changing one of these instances
 * changes it for every user.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public final class BlockModelVectors {

	private BlockModelVectors() {
	}

	public static final Vector3f ZERO = new Vector3f();
	public static final Vector3f FULL_CORNER = new Vector3f(16, 16, 16);
	public static final Vector3f LOWER_CORNER = new Vector3f(0, 0, 7.5f);
	public static final Vector3f UPPER_CORNER = new Vector3f(16, 16, 8.5f);
	public static final Vector3f HALF = new Vector3f(0.5f, 0.5f, 0.5f);
	public static final Vector3f UNIT = new Vector3f(1, 1, 1);
}
