/*
 * SplitMix64-style 64-bit generator. Each call adds a fixed odd increment to the state and
 * scrambles the sum.
 */
package unnamed;

import it.unimi.dsi.fastutil.HashCommon;

public final class SplitMix64 {

	private long state;

	public SplitMix64(long state) {
		setState(state);
	}

	/**
	 * Two rounds of xor-shift and multiply, then a final xor-shift, spread every input bit across
	 * the output.
	 */
	private static long mix(long z) {
		z = (z ^ (z >>> 30)) * 0xbf58476d1ce4e5b9L;
		z = (z ^ (z >>> 27)) * 0x94d049bb133111ebL;
		return z ^ (z >>> 31);
	}

	public long next() {
		return mix(state += 0x9e3779b97f4a7c15L);
	}

	public void setState(long state) {
		// The seed is first passed through murmurHash3, so nearby seeds such as 1 and 2 start far
		// apart.
		this.state = HashCommon.murmurHash3(state);
	}
}
