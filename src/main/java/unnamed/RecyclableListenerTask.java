/*
 * Pooled Runnable that calls PacketSink.send with a packet and listener. obtain takes an instance
 * from a Netty Recycler and fills it, and run performs the send once before clearing the fields
 * and returning the instance to the pool. Each obtained task must therefore run at most once.
 */
package unnamed;

import io.netty.util.Recycler;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

public final class RecyclableListenerTask implements Runnable {
	private static final Recycler<RecyclableListenerTask> RECYCLER = new RecyclableListenerTaskRecycler();

	private final Recycler.Handle<RecyclableListenerTask> handle;
	private PacketSink owner;
	private BufferedPacket<?> future;
	private GenericFutureListener<? extends Future<? super Void>> listener;

	public RecyclableListenerTask(Recycler.Handle<RecyclableListenerTask> handle) {
		this.handle = handle;
	}

	@Override
	public void run() {
		try {
			this.owner.send(this.future, this.listener);
		} finally {
			// Cleared in finally, so even a failed send leaves the pooled instance holding no
			// packet, sink or listener.
			this.owner = null;
			this.future = null;
			this.listener = null;
			handle.recycle(this);
		}
	}

	public static RecyclableListenerTask obtain(PacketSink owner, BufferedPacket<?> future, GenericFutureListener<? extends Future<? super Void>> listener) {
		// Returns a pooled instance or creates one through
		// RecyclableListenerTaskRecycler.newObject.
		RecyclableListenerTask task = RECYCLER.get();
		task.owner = owner;
		task.future = future;
		task.listener = listener;
		return task;
	}
}
