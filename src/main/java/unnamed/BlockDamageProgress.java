/*
 * Tracks damage on one block position: an id, the position, a progress value capped at 10, a break
 * time, and a cached model that is dropped whenever the progress changes.
 */
package unnamed;

public final class BlockDamageProgress {

    private final int id;
    private final BlockVector pos;
    private int destroyProgress;
    private int breakTime;
    public Callback cachedModel;

    public BlockDamageProgress(int id, BlockVector pos) {
        this.id = id;
        this.pos = pos;
    }

    public BlockVector getPos() {
        return this.pos;
    }

    /**
     * Values above 10 are clamped to 10, and there is no lower bound. Setting the value already
     * held keeps cachedModel, while any new value sets it to null.
     */
    public void setDestroyProgress(int progress) {
        if (progress > 10) {
            progress = 10;
        }

        if (this.destroyProgress != progress) {
            this.destroyProgress = progress;
            this.cachedModel = null;
        }
    }

    public int getDestroyProgress() {
        return this.destroyProgress;
    }

    public void setBreakTime(int breakTime) {
        this.breakTime = breakTime;
    }

    public int getBreakTime() {
        return this.breakTime;
    }

}
