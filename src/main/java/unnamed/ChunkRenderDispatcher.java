/*
 * Runs chunk-section compiles on daemon worker threads and hands the results to the client thread.
 * Callers add tasks to a priority queue ordered by distance. A worker takes the nearest task and a
 * buffer set from a fixed pool, compiles, and queues the task for upload. runChunkUploads, on the
 * client thread, uploads each result and returns its buffers to the pool. Since a worker waits for
 * a free buffer set, no more results are in flight than the pool holds. updateChunkNow runs the
 * whole path on the calling thread, with its own buffer set outside the pool.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.Logger;

/**
 * Compiles chunk sections: worker threads rebuild or re-sort them into per-layer buffers, nearest
 * first, and the client thread uploads the results into the sections' vertex buffers (or display
 * lists) within each frame's time budget.
 */
public class ChunkRenderDispatcher {
    private static final Logger LOGGER = GameClient.LOGGER;
    /**
     * A cap checked by the update*Later methods; the priority queue itself has no bound.
     */
    private static final int QUEUE_LIMIT = 100;
    private final GameClient client;
    private final PriorityBlockingQueue<ChunkCompileTask> queue = new PriorityBlockingQueue<>();
    private final BlockingQueue<RenderChunkBuffers> freeBuffers;
    private final ConcurrentLinkedQueue<ChunkCompileTask> uploads = new ConcurrentLinkedQueue<>();
    private final List<Thread> workers = new ArrayList<>();
    private final int workerCount;
    /**
     * Used only by updateChunkNow, and never added to freeBuffers.
     */
    private final RenderChunkBuffers mainThreadBuffers = new RenderChunkBuffers();
    private volatile boolean running;

    public ChunkRenderDispatcher(GameClient client) {
        this.client = client;
        // One less than the processor count, clamped to 1..4: 8 processors give 4 workers, 3 give
        // 2, and 1 or 2 give 1.
        this.workerCount = Math.max(1, Math.min(4, Runtime.getRuntime().availableProcessors() - 1));
        // Two buffer sets per worker plus one, for example 9 for 4 workers; the queue's capacity
        // equals this count, so the adds below fill it exactly.
        int bufferCount = this.workerCount * 2 + 1;
        this.freeBuffers = new LinkedBlockingQueue<>(bufferCount);
        for (int i = 0; i < bufferCount; ++i) {
            this.freeBuffers.add(new RenderChunkBuffers());
        }
        this.startWorkers();
    }

    /**
     * The running check makes a second call do nothing while workers exist, and daemon threads do
     * not keep the JVM alive.
     */
    public synchronized void startWorkers() {
        if (this.running) {
            return;
        }
        this.running = true;
        for (int i = 0; i < this.workerCount; ++i) {
            Thread thread = new Thread(this::runWorker, "Chunk Batcher " + i);
            thread.setDaemon(true);
            thread.start();
            this.workers.add(thread);
        }
    }

    /**
     * Interrupts every worker first, then waits up to one second for each. A worker in the middle
     * of a compile ends at its next poll or take. If the calling thread is interrupted while
     * waiting, its interrupt flag is restored and the loop goes on.
     */
    public synchronized void stopWorkers() {
        this.running = false;
        for (Thread thread : this.workers) {
            thread.interrupt();
        }
        for (Thread thread : this.workers) {
            try {
                thread.join(1000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        this.workers.clear();
    }

    private void runWorker() {
        while (this.running) {
            ChunkCompileTask task;
            RenderChunkBuffers buffers;
            try {
                // The 100 ms timeout makes an idle worker re-check running at least that often.
                task = this.queue.poll(100L, TimeUnit.MILLISECONDS);
                if (task == null) {
                    continue;
                }
                // Blocks until a buffer set is free, which is what caps the results in flight at
                // the pool size; an interrupt in either wait ends the worker.
                buffers = this.freeBuffers.take();
            } catch (InterruptedException e) {
                return;
            }
            // On false the result was dropped, so the buffers go straight back; on true they
            // travel with the task until runChunkUploads returns them.
            if (!this.compile(task, buffers)) {
                this.freeBuffers.add(buffers);
            }
        }
    }

    /**
     * Runs the task into the buffers; true when it produced data, which is then queued for upload
     * together with the buffers.
     */
    private boolean compile(ChunkCompileTask task, RenderChunkBuffers buffers) {
        // The claim is made under the task lock, and only a PENDING task is taken. A task already
        // cancelled (DONE) or already claimed is skipped, and cancel cannot slip between the check
        // and the status change.
        task.getLock().lock();
        try {
            if (task.getStatus() != CompileStatus.PENDING) {
                return false;
            }
            task.setRenderBuffers(buffers);
            task.setStatus(CompileStatus.COMPILING);
        } finally {
            task.getLock().unlock();
        }
        // The viewer's eye position is passed to the compile, and the origin is used when there is
        // no view entity.
        Entity2 viewer = this.client.getRenderViewEntity();
        float px = viewer == null ? 0.0F : (float) viewer.posX;
        float py = viewer == null ? 0.0F : (float) viewer.posY + viewer.getEyeHeight();
        float pz = viewer == null ? 0.0F : (float) viewer.posZ;
        try {
            if (task.getType() == TaskType.REBUILD_CHUNK) {
                task.getChunk().rebuildChunk(px, py, pz, task);
            } else {
                task.getChunk().resortTranslucent(px, py, pz, task);
            }
        } catch (RuntimeException e) {
            LOGGER.error("Failed to compile chunk section {}", task.getChunk(), e);
            this.resetBuffers(buffers);
            task.setStatus(CompileStatus.DONE);
            return false;
        }
        // A cancel during the compile leaves the status DONE, and a compile that set no render
        // data has nothing to upload; either way the result is dropped.
        if (task.getStatus() != CompileStatus.COMPILING || task.getRenderData() == null) {
            this.resetBuffers(buffers);
            return false;
        }
        this.uploads.add(task);
        return true;
    }

    /**
     * A builder left mid-draw by a failed or dropped compile is finished first, then reset with
     * its translation cleared, so the next task starts empty at the origin.
     */
    private void resetBuffers(RenderChunkBuffers buffers) {
        for (BlockRenderLayer layer : BlockRenderLayer.VALUES) {
            BufferBuilder builder = buffers.getBuilder(layer);
            if (builder.isDrawing()) {
                builder.finishDrawing();
            }
            builder.reset();
            builder.setTranslation(0.0D, 0.0D, 0.0D);
        }
    }

    /** Uploads finished compiles until the deadline (System.nanoTime); true if any was uploaded. */
    public boolean runChunkUploads(long deadline) {
        // The deadline is checked only after an upload, so each call uploads at least one waiting
        // result even when it is already late. Every polled task's buffers go back to the pool,
        // whether or not upload used them.
        boolean any = false;
        ChunkCompileTask task;
        while ((task = this.uploads.poll()) != null) {
            this.upload(task);
            this.freeBuffers.add(task.getRenderBuffers());
            any = true;
            if (System.nanoTime() > deadline) {
                break;
            }
        }
        return any;
    }

    private void upload(ChunkCompileTask task) {
        RenderChunk chunk = task.getChunk();
        ChunkRenderData data = task.getRenderData();
        RenderChunkBuffers buffers = task.getRenderBuffers();
        // Skipped for a task cancelled after its compile, but its buffers are still reset below.
        if (task.getStatus() == CompileStatus.COMPILING) {
            for (BlockRenderLayer layer : BlockRenderLayer.VALUES) {
                // A rebuild uploads every layer holding geometry, while a re-sort uploads only the
                // translucent layer and leaves the section's render data as it was.
                boolean wanted = task.getType() == TaskType.REBUILD_CHUNK || layer == BlockRenderLayer.TRANSLUCENT;
                if (wanted && data.hasLayer(layer)) {
                    this.uploadLayer(chunk, layer, buffers.getBuilder(layer));
                }
            }
            if (task.getType() == TaskType.REBUILD_CHUNK) {
                chunk.setRenderData(data);
            }
            task.setStatus(CompileStatus.DONE);
        }
        this.resetBuffers(buffers);
    }

    /**
     * With VBOs, the bytes up to vertexCount times the format's vertex size go to the layer's
     * buffer; for example, 400 vertices of a 28-byte format make 11200 bytes. The position is set
     * to 0 before and after. Otherwise the builder's contents are recorded into the section's
     * display list for that layer.
     */
    private void uploadLayer(RenderChunk chunk, BlockRenderLayer layer, BufferBuilder builder) {
        if (GlProgramFunctions.isVboEnabled()) {
            java.nio.ByteBuffer data = builder.getByteBuffer();
            data.position(0);
            data.limit(builder.getVertexCount() * builder.getVertexFormat().getSize());
            chunk.getLayerBuffer(layer.ordinal()).upload(data);
            data.position(0);
        } else {
            int list = ChunkRenderListLegacy.getDisplayList(chunk, layer);
            GlStateManager.newList(list, 4864);
            GlStateManager.pushMatrix();
            Tessellator.drawBuffer(builder);
            GlStateManager.popMatrix();
            GlStateManager.endList();
        }
        builder.setTranslation(0.0D, 0.0D, 0.0D);
    }

    /** Queues a rebuild on the workers; false when the queue is full (the chunk stays dirty). */
    public boolean updateChunkLater(RenderChunk chunk) {
        // Returns false without scheduling once 100 tasks are queued, so the caller can try again
        // later; it also returns true when scheduleRebuild gave no task.
        if (this.queue.size() >= QUEUE_LIMIT) {
            return false;
        }
        ChunkCompileTask task = chunk.scheduleRebuild();
        if (task != null) {
            this.queue.add(task);
        }
        return true;
    }

    /** Rebuilds and uploads the chunk on this (the client) thread at once. */
    public boolean updateChunkNow(RenderChunk chunk) {
        // The same compile and upload as the workers, done inline, and it returns true in every
        // case.
        ChunkCompileTask task = chunk.scheduleRebuild();
        if (task == null) {
            return true;
        }
        this.resetBuffers(this.mainThreadBuffers);
        if (this.compile(task, this.mainThreadBuffers)) {
            // Taken off uploads before upload, so runChunkUploads neither uploads this task again
            // nor adds mainThreadBuffers to the worker pool.
            this.uploads.remove(task);
            this.upload(task);
        }
        return true;
    }

    /**
     * The same cap as updateChunkLater; a null from scheduleResort means there is nothing to
     * re-sort and still counts as success.
     */
    public boolean updateTransparencyLater(RenderChunk chunk) {
        if (this.queue.size() >= QUEUE_LIMIT) {
            return false;
        }
        ChunkCompileTask task = chunk.scheduleResort();
        if (task == null) {
            return true;
        }
        this.queue.add(task);
        return true;
    }

    /** Drops every queued compile, and the compiled results not uploaded yet. */
    public void stopChunkUpdates() {
        // Queued tasks hold no buffers yet, so cancelling them is enough, while compiled ones are
        // also reset and their buffers returned. A task a worker is compiling at this moment is in
        // neither queue and is not cancelled here.
        ChunkCompileTask task;
        while ((task = this.queue.poll()) != null) {
            task.cancel();
        }
        while ((task = this.uploads.poll()) != null) {
            task.cancel();
            this.resetBuffers(task.getRenderBuffers());
            this.freeBuffers.add(task.getRenderBuffers());
        }
    }

    public boolean hasNoChunkUpdates() {
        return this.queue.isEmpty() && this.uploads.isEmpty();
    }

    /**
     * Pending work is dropped first, and then the workers are interrupted and joined.
     */
    public void shutdown() {
        this.stopChunkUpdates();
        this.stopWorkers();
    }

    /**
     * Reports the queue size, pending uploads and free buffer sets, zero-padded to widths 3, 2 and
     * 2.
     */
    public String getDebugInfo() {
        return String.format("pC: %03d, pU: %02d, aB: %02d", this.queue.size(), this.uploads.size(), this.freeBuffers.size());
    }
}
