/*
 * Light channels, each carrying the level that ChunkCache2 reports outside the world height.
 */
package unnamed;

public enum LightType {
    SKY(15),
    BLOCK(0);

    public final int defaultLightValue;

    LightType(int defaultLightValue) {
        this.defaultLightValue = defaultLightValue;
    }
}
