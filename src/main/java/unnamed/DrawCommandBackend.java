package unnamed;

/**
 * Passes all five draw arguments unchanged to BufferObjects.draw.
 */
public final class DrawCommandBackend implements DrawCommandSink {

    @Override
    public void draw(int target, int value, long first, long second, long third) {
        BufferObjects.draw(target, value, first, second, third);
    }
}
