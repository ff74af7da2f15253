/*
 * A single static helper that takes a side length and returns
 * MathHelper.smallestEncompassingPowerOfTwo of it.
 */
package unnamed;

/**
 * Size rules for mipmapped atlases.
 */
public final class MipmapHelper {

	private MipmapHelper() {
	}

	/** The power of two that a side of this length is padded to. */
	public static int getAlignment(int size) {
		return MathHelper.smallestEncompassingPowerOfTwo(size);
	}
}
