/*
 * Generates 2D simplex noise from a permutation table shuffled with the given Random. noise2D
 * skews the input to find its triangular cell and picks gradients for the cell's three corners
 * from the table. It then sums the corners' falloff-weighted contributions. The xo, yo and zo
 * offsets are drawn at construction, but noise2D does not read them.
 */
package unnamed;

import java.util.Random;

public class SimplexNoise {
	private static final int[][] GRAD3 = new int[][]{{1, 1, 0}, {-1, 1, 0}, {1, -1, 0}, {-1, -1, 0}, {1, 0, 1}, {-1, 0, 1}, {1, 0, -1}, {-1, 0, -1}, {0, 1, 1}, {0, -1, 1}, {0, 1, -1}, {0, -1, -1}};
	public static final double SQRT_3 = Math.sqrt(3.0D);
	private final int[] perm = new int[512];
	public double xo;
	public double yo;
	public double zo;

	public SimplexNoise(Random random) {
		this.xo = random.nextDouble() * 256.0D;
		this.yo = random.nextDouble() * 256.0D;
		this.zo = random.nextDouble() * 256.0D;

		int i;
		// Starts from the identity permutation 0..255.
		for (i = 0; i < 256; this.perm[i] = i++) {
		}

		for (i = 0; i < 256; ++i) {
			// Fisher–Yates shuffle: each slot swaps with a random slot at or after it. The chosen
			// value is then mirrored into the upper half, so indexes up to 511 need no wraparound.
			int j = random.nextInt(256 - i) + i;
			int k = this.perm[i];
			this.perm[i] = this.perm[j];
			this.perm[j] = k;
			this.perm[i + 256] = this.perm[i];
		}
	}

	private static int floor(double d) {
		// Casting truncates toward zero, so negative inputs step down one; -1.5, for example,
		// gives -2.
		return d > 0.0D ? (int) d : (int) d - 1;
	}

	private static double dot(int[] g, double x, double y) {
		return (double) g[0] * x + (double) g[1] * y;
	}

	public double noise2D(double x, double y) {
		double n0 = 0.0D, n1, n2;
		// f2 skews the plane so triangular cells line up with the integer grid, and g2 unskews the
		// cell corner back. x0, y0 is then the point's offset from the cell's first corner.
		double f2 = 0.5D * (SQRT_3 - 1.0D);
		double s = (x + y) * f2;
		int i = floor(x + s);
		int j = floor(y + s);
		double g2 = (3.0D - SQRT_3) / 6.0D;
		double t = (double) (i + j) * g2;
		double X0 = (double) i - t;
		double Y0 = (double) j - t;
		double x0 = x - X0;
		double y0 = y - Y0;
		int i1;
		int j1;

		// Above the diagonal the middle corner is (1, 0), otherwise (0, 1); this chooses which of
		// the square's two triangles holds the point.
		if (x0 > y0) {
			i1 = 1;
			j1 = 0;
		} else {
			i1 = 0;
			j1 = 1;
		}

		double x1 = x0 - (double) i1 + g2;
		double y1 = y0 - (double) j1 + g2;
		double x2 = x0 - 1.0D + 2.0D * g2;
		double y2 = y0 - 1.0D + 2.0D * g2;
		int ii = i & 255;
		int jj = j & 255;
		// ii and jj are at most 255 and the corner offsets at most 1, so every index sum stays
		// within the 512-entry table; % 12 then picks one of the twelve gradients.
		int gi0 = this.perm[ii + this.perm[jj]] % 12;
		int gi1 = this.perm[ii + i1 + this.perm[jj + j1]] % 12;
		int gi2 = this.perm[ii + 1 + this.perm[jj + 1]] % 12;
		// A corner contributes only within squared radius 0.5, weighted by the fourth power of the
		// remaining distance.
		double t0 = 0.5D - x0 * x0 - y0 * y0;

		if (t0 < 0.0D) {
			n0 = 0.0D;
		} else {
			t0 *= t0;
			n0 = t0 * t0 * dot(GRAD3[gi0], x0, y0);
		}

		double t1 = 0.5D - x1 * x1 - y1 * y1;

		if (t1 < 0.0D) {
			n1 = 0.0D;
		} else {
			t1 *= t1;
			n1 = t1 * t1 * dot(GRAD3[gi1], x1, y1);
		}

		double t2 = 0.5D - x2 * x2 - y2 * y2;

		if (t2 < 0.0D) {
			n2 = 0.0D;
		} else {
			t2 *= t2;
			n2 = t2 * t2 * dot(GRAD3[gi2], x2, y2);
		}

		// Scales the summed contributions toward the range -1 to 1.
		return 70.0D * (n0 + n1 + n2);
	}
}
