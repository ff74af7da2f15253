/*
 * Holds one compile job for a RenderChunk: its kind, a squared distance used for ordering, the
 * buffers and render data the compile fills in, a status that moves from PENDING to COMPILING to
 * DONE, a cancelled flag and finish listeners. Status changes and the listener list are guarded by
 * the task's own lock, which ChunkRenderDispatcher also takes to claim a pending task, so a claim
 * and a cancel cannot interleave. status and cancelled are volatile, so a compiling thread sees a
 * cancel made on another thread without locking.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One rebuild or translucency re-sort of a chunk section, from scheduling through compiling on a
 * worker to the upload on the client thread; nearer sections go first.
 */
public class ChunkCompileTask implements Comparable<ChunkCompileTask> {
    private final RenderChunk chunk;
    private final TaskType type;
    /**
     * Fixed at creation, so later viewer movement does not reorder a task already queued.
     */
    private final double distanceSq;
    /**
     * Must be reentrant, because ChunkRenderDispatcher.compile holds it while calling setStatus,
     * which locks it again.
     */
    private final ReentrantLock lock = new ReentrantLock();
    private final List<Runnable> finishListeners = new ArrayList<>();
    private volatile CompileStatus status = CompileStatus.PENDING;
    private volatile boolean cancelled;
    /**
     * Set by the thread that claims the task; the buffers stay with the task until the upload step
     * returns them to the pool.
     */
    private RenderChunkBuffers renderBuffers;
    /**
     * Stays null unless the compile sets it, and the dispatcher drops a result that has none.
     */
    private ChunkRenderData renderData;

    public ChunkCompileTask(RenderChunk chunk, TaskType type, double distanceSq) {
        this.chunk = chunk;
        this.type = type;
        this.distanceSq = distanceSq;
    }

    public RenderChunk getChunk() {
        return this.chunk;
    }

    public TaskType getType() {
        return this.type;
    }

    public double getDistanceSq() {
        return this.distanceSq;
    }

    public ReentrantLock getLock() {
        return this.lock;
    }

    public CompileStatus getStatus() {
        return this.status;
    }

    public void setStatus(CompileStatus status) {
        this.lock.lock();
        try {
            this.status = status;
        } finally {
            this.lock.unlock();
        }
    }

    public RenderChunkBuffers getRenderBuffers() {
        return this.renderBuffers;
    }

    public void setRenderBuffers(RenderChunkBuffers renderBuffers) {
        this.renderBuffers = renderBuffers;
    }

    public ChunkRenderData getRenderData() {
        return this.renderData;
    }

    public void setRenderData(ChunkRenderData renderData) {
        this.renderData = renderData;
    }

    /** Stops the task; a compile in progress notices it at its next status check. */
    public void cancel() {
        // Under the lock, for a rebuild not yet done, it clears the chunk's needs-update flag,
        // then marks the task cancelled and DONE and runs every registered listener. Each call
        // runs the listeners again, while setStatus(DONE) alone never runs them.
        this.lock.lock();
        try {
            if (this.type == TaskType.REBUILD_CHUNK && this.status != CompileStatus.DONE) {
                this.chunk.setNeedsUpdate(false);
            }
            this.cancelled = true;
            this.status = CompileStatus.DONE;
            for (Runnable listener : this.finishListeners) {
                listener.run();
            }
        } finally {
            this.lock.unlock();
        }
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * A listener added after the task is DONE runs at once, inside the lock; one added earlier
     * waits for cancel.
     */
    public void addFinishListener(Runnable listener) {
        this.lock.lock();
        try {
            this.finishListeners.add(listener);
            if (this.status == CompileStatus.DONE) {
                listener.run();
            }
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * A smaller squared distance sorts first, so a PriorityBlockingQueue hands out the nearest
     * section first; equal distances come out in no fixed order.
     */
    @Override
    public int compareTo(ChunkCompileTask other) {
        return Double.compare(this.distanceSq, other.distanceSq);
    }
}
