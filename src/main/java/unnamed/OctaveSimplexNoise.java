/*
 * Sums several independently seeded simplex noise layers into fractal 2D noise. Each octave
 * samples at half the previous frequency and is divided by its scale. For example, octave 2 reads
 * at (x/4, z/4) and weighs four times as much as octave 0, so lower frequencies dominate the
 * total.
 */
package unnamed;

import java.util.Random;

public class OctaveSimplexNoise {
	private final SimplexNoise[] octaves;
	private final int octaveCount;

	public OctaveSimplexNoise(Random random, int octaveCount) {
		this.octaveCount = octaveCount;
		this.octaves = new SimplexNoise[octaveCount];
		for (int i = 0; i < octaveCount; ++i) {
			this.octaves[i] = new SimplexNoise(random);
		}
	}

	public double noise2D(double x, double z) {
		double total = 0.0D;
		double scale = 1.0D;
		int count = octaveCount;

		SimplexNoise[] octaves = this.octaves;
		for (int i = 0; i < count; ++i) {
			total += octaves[i].noise2D(x * scale, z * scale) / scale;
			scale /= 2.0D;
		}

		return total;
	}
}
