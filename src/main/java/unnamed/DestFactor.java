/*
 * Maps each destination blend factor to its OpenGL enum value, which is read through the public
 * factor field.
 */
package unnamed;

/**
 * Destination blend factors, each with its GL value.
 */
public enum DestFactor {
	ZERO(0),
	ONE(1),
	SRC_COLOR(768),
	ONE_MINUS_SRC_COLOR(769),
	SRC_ALPHA(770),
	ONE_MINUS_SRC_ALPHA(771),
	DST_ALPHA(772),
	ONE_MINUS_DST_ALPHA(773),
	DST_COLOR(774),
	ONE_MINUS_DST_COLOR(775);

	public final int factor;

	DestFactor(int factor) {
		this.factor = factor;
	}
}
