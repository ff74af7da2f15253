package unnamed;

/**
 * Sound updated every tick. When isStopped returns true, the sound should end.
 */
public interface TickableSoundInstance extends Tickable2, SoundInstance {
    /**
     * Returns whether sound should stop playing immediately.
     *
     * @return whether sound should stop playing immediately.
     */
    boolean isStopped();
}
