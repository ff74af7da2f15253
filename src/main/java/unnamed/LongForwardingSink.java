package unnamed;

/**
 * Passes all five draw arguments unchanged to GlTextureCalls.draw.
 */
public final class LongForwardingSink implements DrawCommandSink {
    @Override
    public void draw(int i, int j, long k, long l, long m) {
        GlTextureCalls.draw(i, j, k, l, m);
    }
}
