/*
 * Axis-aligned box that remembers its last frustum-test result, so repeated checks with one key
 * cost a single test.
 */
package unnamed;

/**
 * AABB that caches the last result of a frustum intersection test,
 * keyed by the value passed in with the frustum.
 */
public class CachedFrustumBox extends AxisAlignedBB2
{
    /**
     * Only the most recent key is kept.
     */
    private int lastKey;
    private boolean cachedResult;

    public CachedFrustumBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
    {
        super(minX, minY, minZ, maxX, maxY, maxZ);
        // Starts at -1 so the first check with any other key runs the test; a first check with key
        // -1 instead returns the initial false without testing.
        this.lastKey = -1;
        this.cachedResult = false;
    }

    /**
     * Tests this box against the frustum. The result is cached and returned
     * without testing again as long as the same key is passed in; a new key
     * runs the test again and replaces the cached result.
     */
    public boolean checkCollision(ICamera frustum, int key)
    {
        // Any key different from the stored one runs the test, including a key seen earlier: keys
        // 3, 4, 3 run three tests.
        if (this.lastKey != key)
        {
            this.lastKey = key;
            // The assignment stores the result and returns it in the same step.
            return this.cachedResult = frustum.isBoxPartlyVisible(minX, minY, minZ, maxX, maxY, maxZ);
        }
        else return this.cachedResult;
    }
}
