/*
 * Rebuilds the six frustum planes from the current OpenGL projection and modelview matrices. It
 * reads both matrices, multiplies them into a clip matrix, then extracts and normalises each plane
 * into the arrays inherited from FrustumCuller. A single shared instance holds this state, so its
 * planes reflect whatever matrices were bound at the last update.
 */
package unnamed;

import java.nio.FloatBuffer;

public class ClippingHelperImpl extends FrustumCuller {
    /**
     * Shared by all callers, so updating it changes the planes every other holder sees.
     */
    public static final ClippingHelperImpl INSTANCE = new ClippingHelperImpl();

    private final FloatBuffer projectionBuffer = GlBuffers.createFloatBuffer(16);
    private final FloatBuffer modelviewBuffer = GlBuffers.createFloatBuffer(16);
    private final FloatBuffer clippingBuffer = GlBuffers.createFloatBuffer(16);

    /**
     * Re-reads the GL matrices first. Use get when the planes from the last update are still
     * valid.
     */
    public static FrustumCuller getUpdated() {
        ClippingHelperImpl helper = INSTANCE;
        helper.updateFrustum();
        return helper;
    }

    public static FrustumCuller get() {
        return INSTANCE;
    }

    /**
     * Scales (a,b,c,d) so that the normal has unit length, which makes a·x+b·y+c·z+d a true signed
     * distance. A zero normal yields infinities or NaN.
     */
    private static void normalizePlane(float[] plane) {
        float len = MathHelper.sqrt(plane[0] * plane[0] + plane[1] * plane[1] + plane[2] * plane[2]);
        plane[0] /= len;
        plane[1] /= len;
        plane[2] /= len;
        plane[3] /= len;
    }

    public void updateFrustum() {
        // Clearing resets each position to 0 so that the GL read fills indices 0–15.
        projectionBuffer.clear();
        modelviewBuffer.clear();
        clippingBuffer.clear();
        GlStateManager.getFloat(2983, projectionBuffer); // GL_PROJECTION_MATRIX
        GlStateManager.getFloat(2982, modelviewBuffer); // GL_MODELVIEW_MATRIX
        float[] proj = projection;
        float[] modl = modelview;
        // flip makes the written floats readable, and limit(16) caps the read at one 4×4 matrix
        // before it is copied into the inherited array.
        projectionBuffer.flip().limit(16);
        projectionBuffer.get(proj);
        modelviewBuffer.flip().limit(16);
        modelviewBuffer.get(modl);
        float[] clip = clipping;
        // clip = projection × modelview, both column-major, so world coordinates map directly to
        // clip space.
        multiplyMatrices(proj, modl, clip);
        extractPlanes(clip);
    }

    /**
     * Row r of the column-major clip matrix is clip[r], clip[4+r], clip[8+r], clip[12+r]. Each
     * plane is row 3 plus or minus row 0 (indices 0–1), row 1 (indices 2–3) or row 2 (indices
     * 4–5). The order matters because FrustumCuller.isAabbVisible treats indices 0–3 differently
     * from 4–5.
     */
    private void extractPlanes(float[] clip) {
        float[][] checkers = planes;
        float[] plane = checkers[0];
        plane[0] = clip[3] - clip[0];
        plane[1] = clip[7] - clip[4];
        plane[2] = clip[11] - clip[8];
        plane[3] = clip[15] - clip[12];
        normalizePlane(plane);
        plane = checkers[1];
        plane[0] = clip[3] + clip[0];
        plane[1] = clip[7] + clip[4];
        plane[2] = clip[11] + clip[8];
        plane[3] = clip[15] + clip[12];
        normalizePlane(plane);
        plane = checkers[2];
        plane[0] = clip[3] + clip[1];
        plane[1] = clip[7] + clip[5];
        plane[2] = clip[11] + clip[9];
        plane[3] = clip[15] + clip[13];
        normalizePlane(plane);
        plane = checkers[3];
        plane[0] = clip[3] - clip[1];
        plane[1] = clip[7] - clip[5];
        plane[2] = clip[11] - clip[9];
        plane[3] = clip[15] - clip[13];
        normalizePlane(plane);
        plane = checkers[4];
        plane[0] = clip[3] - clip[2];
        plane[1] = clip[7] - clip[6];
        plane[2] = clip[11] - clip[10];
        plane[3] = clip[15] - clip[14];
        normalizePlane(plane);
        plane = checkers[5];
        plane[0] = clip[3] + clip[2];
        plane[1] = clip[7] + clip[6];
        plane[2] = clip[11] + clip[10];
        plane[3] = clip[15] + clip[14];
        normalizePlane(plane);
    }

    /**
     * Column-major product: product[c*4+r] = Σk a[k*4+r]·b[c*4+k]. For instance, product[0] is row
     * 0 of a dotted with column 0 of b.
     */
    private static void multiplyMatrices(float[] a, float[] b, float[] product) {
        product[0] = b[0] * a[0] + b[1] * a[4] + b[2] * a[8] + b[3] * a[12];
        product[1] = b[0] * a[1] + b[1] * a[5] + b[2] * a[9] + b[3] * a[13];
        product[2] = b[0] * a[2] + b[1] * a[6] + b[2] * a[10] + b[3] * a[14];
        product[3] = b[0] * a[3] + b[1] * a[7] + b[2] * a[11] + b[3] * a[15];
        product[4] = b[4] * a[0] + b[5] * a[4] + b[6] * a[8] + b[7] * a[12];
        product[5] = b[4] * a[1] + b[5] * a[5] + b[6] * a[9] + b[7] * a[13];
        product[6] = b[4] * a[2] + b[5] * a[6] + b[6] * a[10] + b[7] * a[14];
        product[7] = b[4] * a[3] + b[5] * a[7] + b[6] * a[11] + b[7] * a[15];
        product[8] = b[8] * a[0] + b[9] * a[4] + b[10] * a[8] + b[11] * a[12];
        product[9] = b[8] * a[1] + b[9] * a[5] + b[10] * a[9] + b[11] * a[13];
        product[10] = b[8] * a[2] + b[9] * a[6] + b[10] * a[10] + b[11] * a[14];
        product[11] = b[8] * a[3] + b[9] * a[7] + b[10] * a[11] + b[11] * a[15];
        product[12] = b[12] * a[0] + b[13] * a[4] + b[14] * a[8] + b[15] * a[12];
        product[13] = b[12] * a[1] + b[13] * a[5] + b[14] * a[9] + b[15] * a[13];
        product[14] = b[12] * a[2] + b[13] * a[6] + b[14] * a[10] + b[15] * a[14];
        product[15] = b[12] * a[3] + b[13] * a[7] + b[14] * a[11] + b[15] * a[15];
    }
}
