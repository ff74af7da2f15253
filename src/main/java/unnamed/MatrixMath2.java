/*
 * Static 4x4 float matrix helpers on flat 16-element arrays: product, matrix-vector transform, and
 * an inverse by cofactors, plus a FloatBuffer wrapper around the inverse. They write into caller
 * arrays. Output arrays must differ from the input arrays, because entries are written while
 * inputs are still being read.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.util.Arrays;

public final class MatrixMath2 {

    /**
     * Entry 4*i+j is the dot product of a's entries 4*i to 4*i+3 with b's entries j, 4+j, 8+j and
     * 12+j.
     */
    static void multiplyMatrix(float[] out, float[] a, float[] b) {
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                out[(4 * i) + j] = a[(4 * i)] * b[j] +
                        a[(4 * i) + 1] * b[4 + j] +
                        a[(4 * i) + 2] * b[8 + j] +
                        a[(4 * i) + 3] * b[12 + j];
            }
        }
    }

    /**
     * Reads a with a stride of 4 per input component, so a[12], a[13] and a[14] scale b[3]. With
     * an identity a holding tx, ty, tz there and b = (x, y, z, 1), out is (x+tx, y+ty, z+tz, 1).
     */
    static void multiplyVector(float[] out, float[] a, float[] b) {
        out[0] = a[0] * b[0] + a[4] * b[1] + a[8] * b[2] + a[12] * b[3];
        out[1] = a[1] * b[0] + a[5] * b[1] + a[9] * b[2] + a[13] * b[3];
        out[2] = a[2] * b[0] + a[6] * b[1] + a[10] * b[2] + a[14] * b[3];
        out[3] = a[3] * b[0] + a[7] * b[1] + a[11] * b[2] + a[15] * b[3];
    }

    /**
     * Each out entry is a signed cofactor of in, placed as the adjugate, which becomes the inverse
     * once divided by the determinant. Example: in = diag(2, 2, 2, 1) gives out[0] = 2*2*1 = 4.
     */
    static void invertMatrix(float[] out, float[] in) {
        out[0] = in[5] * in[10] * in[15] - in[5] * in[11] * in[14] - in[9] * in[6] * in[15]
                + in[9] * in[7] * in[14] + in[13] * in[6] * in[11] - in[13] * in[7] * in[10];
        out[1] = -in[1] * in[10] * in[15] + in[1] * in[11] * in[14] + in[9] * in[2] * in[15]
                - in[9] * in[3] * in[14] - in[13] * in[2] * in[11] + in[13] * in[3] * in[10];
        out[2] = in[1] * in[6] * in[15] - in[1] * in[7] * in[14] - in[5] * in[2] * in[15]
                + in[5] * in[3] * in[14] + in[13] * in[2] * in[7] - in[13] * in[3] * in[6];
        out[3] = -in[1] * in[6] * in[11] + in[1] * in[7] * in[10] + in[5] * in[2] * in[11]
                - in[5] * in[3] * in[10] - in[9] * in[2] * in[7] + in[9] * in[3] * in[6];
        out[4] = -in[4] * in[10] * in[15] + in[4] * in[11] * in[14] + in[8] * in[6] * in[15]
                - in[8] * in[7] * in[14] - in[12] * in[6] * in[11] + in[12] * in[7] * in[10];
        out[5] = in[0] * in[10] * in[15] - in[0] * in[11] * in[14] - in[8] * in[2] * in[15]
                + in[8] * in[3] * in[14] + in[12] * in[2] * in[11] - in[12] * in[3] * in[10];
        out[6] = -in[0] * in[6] * in[15] + in[0] * in[7] * in[14] + in[4] * in[2] * in[15]
                - in[4] * in[3] * in[14] - in[12] * in[2] * in[7] + in[12] * in[3] * in[6];
        out[7] = in[0] * in[6] * in[11] - in[0] * in[7] * in[10] - in[4] * in[2] * in[11]
                + in[4] * in[3] * in[10] + in[8] * in[2] * in[7] - in[8] * in[3] * in[6];
        out[8] = in[4] * in[9] * in[15] - in[4] * in[11] * in[13] - in[8] * in[5] * in[15]
                + in[8] * in[7] * in[13] + in[12] * in[5] * in[11] - in[12] * in[7] * in[9];
        out[9] = -in[0] * in[9] * in[15] + in[0] * in[11] * in[13] + in[8] * in[1] * in[15]
                - in[8] * in[3] * in[13] - in[12] * in[1] * in[11] + in[12] * in[3] * in[9];
        out[10] = in[0] * in[5] * in[15] - in[0] * in[7] * in[13] - in[4] * in[1] * in[15]
                + in[4] * in[3] * in[13] + in[12] * in[1] * in[7] - in[12] * in[3] * in[5];
        out[11] = -in[0] * in[5] * in[11] + in[0] * in[7] * in[9] + in[4] * in[1] * in[11]
                - in[4] * in[3] * in[9] - in[8] * in[1] * in[7] + in[8] * in[3] * in[5];
        out[12] = -in[4] * in[9] * in[14] + in[4] * in[10] * in[13] + in[8] * in[5] * in[14]
                - in[8] * in[6] * in[13] - in[12] * in[5] * in[10] + in[12] * in[6] * in[9];
        out[13] = in[0] * in[9] * in[14] - in[0] * in[10] * in[13] - in[8] * in[1] * in[14]
                + in[8] * in[2] * in[13] + in[12] * in[1] * in[10] - in[12] * in[2] * in[9];
        out[14] = -in[0] * in[5] * in[14] + in[0] * in[6] * in[13] + in[4] * in[1] * in[14]
                - in[4] * in[2] * in[13] - in[12] * in[1] * in[6] + in[12] * in[2] * in[5];
        out[15] = in[0] * in[5] * in[10] - in[0] * in[6] * in[9] - in[4] * in[1] * in[10]
                + in[4] * in[2] * in[9] + in[8] * in[1] * in[6] - in[8] * in[2] * in[5];

        // Expands along in's first row against out's first column; for diag(2, 2, 2, 1), det = 2*4
        // = 8, and out[0] then becomes 0.5.
        float det = in[0] * out[0] + in[1] * out[4] + in[2] * out[8] + in[3] * out[12];

        // Only an exactly zero determinant takes the zeroing branch; any other value, however
        // small, is divided through.
        if (det != 0.0) {
            for (int i = 0; i < 16; i++) {
                out[i] /= det;
            }
        } else {
            Arrays.fill(out, 0.0f);
        }
    }

    /**
     * Reads tmp2.length floats from in and writes tmp.length floats to out, advancing both buffer
     * positions; both arrays need at least 16 entries.
     */
    static void invertMatrixBuffered(FloatBuffer out, FloatBuffer in, float[] tmp, float[] tmp2) {
        in.get(tmp2);
        MatrixMath2.invertMatrix(tmp, tmp2);
        out.put(tmp);
    }
}
