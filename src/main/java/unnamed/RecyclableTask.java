/*
 * Pooled task that has a BufferedPacket handle a ClientPacketListener2, and is usable as Runnable,
 * Callable or Recyclable. obtain fills an instance from the Recycler. run handles the packet,
 * recycles the packet and then returns the task itself to the pool. call and execute both go
 * through run, so ClientUtil.toCallable uses this task directly.
 */
package unnamed;

import dev.xdark.feder.Recyclable;

import io.netty.util.Recycler;

import java.util.concurrent.Callable;

public final class RecyclableTask implements Recyclable, Runnable, Callable {
    private static final Recycler<RecyclableTask> RECYCLER = new RecyclableTaskRecycler();

    private final Recycler.Handle<RecyclableTask> handle;
    private ClientPacketListener2 argument;
    private BufferedPacket worker;

    protected RecyclableTask(Recycler.Handle<RecyclableTask> handle) {
        this.handle = handle;
    }

    @Override
    public void run() {
        // A local copy is kept because the outer finally clears the field.
        BufferedPacket worker = this.worker;
        try {
            try {
                worker.handle(this.argument);
            } catch (PreallocatedException ex) {
                // This exception is logged with a fresh Throwable for a stack trace and is not
                // rethrown.
                GameClient.LOGGER.fatal("Did not expect ThreadQuickExitException to be thrown", new Throwable());
            } finally {
                // The packet is recycled even if handling throws, and before the task is cleared.
                worker.recycle();
            }
        } finally {
            this.worker = null;
            this.argument = null;
            handle.recycle(this);
        }
    }

    public Void execute() {
        run();
        return null;
    }

    @Override
    public void recycle() {
        handle.recycle(this);
    }

    public static RecyclableTask obtain(ClientPacketListener2 argument, BufferedPacket worker) {
        RecyclableTask task = RECYCLER.get();
        task.argument = argument;
        task.worker = worker;
        return task;
    }

    @Override
    public Object call() {
        return execute();
    }
}
