package unnamed;

/**
 * Passes the four mask arguments unchanged to GlTextureCalls.colorMask.
 */
public final class ForwardingSink implements ColorMaskSetter {
    @Override
    public void setColorMask(int i, int j, int k, int l) {
        GlTextureCalls.colorMask(i, j, k, l);
    }
}
