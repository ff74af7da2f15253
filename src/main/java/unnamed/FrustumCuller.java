/*
 * Tests axis-aligned boxes against six planes stored as (a,b,c,d), where a point is on a plane's
 * inner side when a·x+b·y+c·z+d > 0. The matrix arrays and planes are public and are filled from
 * outside before testing. Setting disabled makes every test pass.
 */
package unnamed;

public class FrustumCuller {
    /**
     * Filled by ClippingHelperImpl.extractPlanes. Indices 0–3 are the side planes and 4–5 the
     * depth planes.
     */
    public final float[][] planes = new float[6][4];
    public final float[] projection = new float[16];
    public final float[] modelview = new float[16];
    public final float[] clipping = new float[16];
    public boolean disabled = false;

    /**
     * Conservative test: a box is rejected only when all eight corners lie on or behind a single
     * plane. Coordinates are cast to float, which loses precision for large values.
     */
    public boolean isBoxInFrustum(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        if (!disabled) {
            float x0 = (float) minX;
            float y0 = (float) minY;
            float z0 = (float) minZ;
            float x1 = (float) maxX;
            float y1 = (float) maxY;
            float z1 = (float) maxZ;
            for (float[] plane : planes) {
                float p0 = plane[0];
                float p1 = plane[1];
                float p2 = plane[2];
                float p3 = plane[3];
                if (isCornerOutside(x0, y0, z0, x1, y1, z1, p0, p1, p2, p3)) {
                    return false;
                }
            }
        }
        return true;
    }

    // p = plane
    // AABB min = (x0, y0, z0)
    // AABB max = (x1, y1, z1)
    private static boolean isCornerOutside(float x0, float y0, float z0, float x1, float y1, float z1, float p0, float p1, float p2, float p3) {
        // Uses each axis product twice across the eight corner sums. A result of exactly 0 counts
        // as outside.
        float p0_x0 = p0 * x0;
        float p0_x1 = p0 * x1;
        float p1_y0 = p1 * y0;
        float p1_y1 = p1 * y1;
        float p2_z0 = p2 * z0;
        float p2_z1 = p2 * z1;
        return p0_x0 + p1_y0 + p2_z0 + p3 <= 0.0F && p0_x1 + p1_y0 + p2_z0 + p3 <= 0.0F && p0_x0 + p1_y1 + p2_z0 + p3 <= 0.0F && p0_x1 + p1_y1 + p2_z0 + p3 <= 0.0F && p0_x0 + p1_y0 + p2_z1 + p3 <= 0.0F && p0_x1 + p1_y0 + p2_z1 + p3 <= 0.0F && p0_x0 + p1_y1 + p2_z1 + p3 <= 0.0F && p0_x1 + p1_y1 + p2_z1 + p3 <= 0.0F;
    }

    /**
     * Stricter than isBoxInFrustum on planes 0–3. With plane (1,0,0,0) and x from -1 to 1, the
     * x=-1 corners give -1 ≤ 0, so this method returns false while isBoxInFrustum returns true
     * because the x=1 corners give +1.
     */
    public boolean isAabbVisible(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        if (!disabled) {
            float x0 = (float) minX;
            float y0 = (float) minY;
            float z0 = (float) minZ;
            float x1 = (float) maxX;
            float y1 = (float) maxY;
            float z1 = (float) maxZ;
            float[][] checkers = this.planes;
            for (int i = 0; i < 6; i++) {
                float[] plane = checkers[i];
                float p0 = plane[0];
                float p1 = plane[1];
                float p2 = plane[2];
                float p3 = plane[3];
                if (i < 4) {
                    // the four side planes reject the box as soon as any corner lies outside
                    float p0_x0 = p0 * x0;
                    float p0_x1 = p0 * x1;
                    float p1_y0 = p1 * y0;
                    float p1_y1 = p1 * y1;
                    float p2_z0 = p2 * z0;
                    float p2_z1 = p2 * z1;
                    if (p0_x0 + p1_y0 + p2_z0 + p3 <= 0.0F || p0_x1 + p1_y0 + p2_z0 + p3 <= 0.0F || p0_x0 + p1_y1 + p2_z0 + p3 <= 0.0F || p0_x1 + p1_y1 + p2_z0 + p3 <= 0.0F || p0_x0 + p1_y0 + p2_z1 + p3 <= 0.0F || p0_x1 + p1_y0 + p2_z1 + p3 <= 0.0F || p0_x0 + p1_y1 + p2_z1 + p3 <= 0.0F || p0_x1 + p1_y1 + p2_z1 + p3 <= 0.0F) {
                        return false;
                    }
                } else if (isCornerOutside(x0, y0, z0, x1, y1, z1, p0, p1, p2, p3)) {
                    return false;
                }
            }
        }
        return true;
    }
}
