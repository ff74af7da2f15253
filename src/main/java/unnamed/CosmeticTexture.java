/*
 * Holds an enabled flag and an alpha as mutable public fields, each read through a getter.
 */
package unnamed;

/**
 * How the local player's own model shows while the cosmetic texture is off: drawn with this
 * alpha.
 */
public class CosmeticTexture {
    public boolean enabled = true;
    public float alpha = 1.0F;

    public boolean isEnabled() {
        return this.enabled;
    }

    public float getAlpha() {
        return this.alpha;
    }
}
