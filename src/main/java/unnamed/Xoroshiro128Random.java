/*
 * java.util.Random replacement driven by a two-word xoroshiro-style state (s0, s1). setSeed fills
 * the state with two SplitMix64 outputs and remembers it, so setting the same seed again restores
 * that starting state. All other outputs are derived from nextLong.
 */
package unnamed;

import java.util.Random;

public final class Xoroshiro128Random extends Random {

	private SplitMix64 seedSource;
	private long lastSeed = Long.MIN_VALUE;
	private long initialS0, initialS1;
	private long s0, s1;
	private boolean hasInitial;

	/**
	 * Shared generator seeded from the clock at class load, used only by randomSeed.
	 */
	private static final SplitMix64 SEED_GENERATOR = new SplitMix64(System.nanoTime());

	public static long randomSeed() {
		return SEED_GENERATOR.next() ^ System.nanoTime();
	}

	public Xoroshiro128Random() {
		this(randomSeed());
	}

	public Xoroshiro128Random(long seed) {
		setSeed(seed);
	}

	@Override
	public long nextLong() {
		long s0 = this.s0;
		long s1 = this.s1;
		// The output is the sum of the two words before they advance.
		long result = s0 + s1;
		s1 ^= s0;
		this.s0 = Long.rotateLeft(s0, 24) ^ s1 ^ (s1 << 16);
		this.s1 = Long.rotateLeft(s1, 37);
		return result;
	}

	@Override
	public int nextInt() {
		// Keeps the low 32 bits of a 64-bit output.
		return (int) nextLong();
	}

	@Override
	public int nextInt(int bound) {
		return (int) nextBounded(bound);
	}

	private long nextBounded(long bound) {
		if (bound <= 0) {
			throw new IllegalArgumentException("illegal bound " + bound + " (must be positive)");
		}
		long bits = nextLong();

		// Power-of-two bound: takes the top bits. Example: bound 8 shifts right by
		// numberOfLeadingZeros(7) = 61, leaving 0 to 7.
		if ((bound & (bound - 1)) == 0) {
			return (bits >>> Long.numberOfLeadingZeros(bound - 1)) & (bound - 1);
		}

		long forwardDelta;
		// Rejection loop on 63-bit values. A draw in the final incomplete block of size bound
		// makes the sum overflow negative, so it is redrawn; this keeps every remainder equally
		// likely.
		for (bits >>>= 1;
				bits + (bound - 1) - (forwardDelta = bits % bound) < 0L;
				bits = (nextLong() >>> 1)) {
		}
		return forwardDelta;
	}

	@Override
	public double nextDouble() {
		// Puts 52 random bits under the exponent of 1.0, giving a double in [1, 2), then subtracts
		// 1 to get [0, 1).
		return Double.longBitsToDouble(0x3FF0000000000000L | (nextLong() >>> 12)) - 1d;
	}

	@Override
	public float nextFloat() {
		// The top 24 bits times 2^-24 give a float in [0, 1).
		return (nextLong() >>> (64 - 24)) * 0x1.0p-24f;
	}

	@Override
	public boolean nextBoolean() {
		// Uses the sign bit as a coin flip.
		return nextLong() < 0L;
	}

	@Override
	public void nextBytes(byte[] bytes) {
		// Fills from the end backward, low byte first. Example: 10 bytes take indexes 9 to 2 from
		// the first long and 1 to 0 from the low two bytes of the second.
		int length = bytes.length;
		while (length != 0) {
			int n = Math.min(length, Long.BYTES);
			long bits = nextLong();
			while (n-- != 0) {
				bytes[--length] = (byte) bits;
				bits >>= Byte.SIZE;
			}
		}
	}

	@Override
	public void setSeed(long seed) {
		// Setting the same seed again restores the saved starting pair instead of reseeding.
		if (hasInitial && lastSeed == seed) {
			s0 = initialS0;
			s1 = initialS1;
			return;
		}
		SplitMix64 seedSource = this.seedSource;
		// One SplitMix64 is kept and re-seeded on later calls instead of being replaced.
		if (seedSource == null) {
			seedSource = this.seedSource = new SplitMix64(seed);
		} else {
			seedSource.setState(seed);
		}
		s0 = seedSource.next();
		s1 = seedSource.next();
		initialS0 = s0;
		initialS1 = s1;
		lastSeed = seed;
		hasInitial = true;
	}
}
