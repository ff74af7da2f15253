package unnamed;

/**
 * Passes all five draw arguments unchanged to BufferObjects.forwardPointers5.
 */
public final class DrawCommandBackend implements DrawCommandSink {

    @Override
    public void draw(int target, int value, long first, long second, long third) {
        BufferObjects.forwardPointers5(target, value, first, second, third);
    }
}
