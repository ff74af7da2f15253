package unnamed;

/**
 * Passes all five draw arguments unchanged to GlTextureCalls.copyBufferSubData.
 */
public final class LongForwardingSink implements DrawCommandSink {
    @Override
    public void draw(int i, int j, long k, long l, long m) {
        GlTextureCalls.copyBufferSubData(i, j, k, l, m);
    }
}
