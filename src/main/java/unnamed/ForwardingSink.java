package unnamed;

/**
 * Passes the four blend factors unchanged to GlTextureCalls.blendFuncSeparate.
 */
public final class ForwardingSink implements BlendFuncSetter {
    @Override
    public void setBlendFunc(int i, int j, int k, int l) {
        GlTextureCalls.blendFuncSeparate(i, j, k, l);
    }
}
