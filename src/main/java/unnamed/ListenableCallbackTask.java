package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * Keeps the wrapped callable or runnable so it can be recycled once the task finishes or is
 * cancelled.
 */
public final class ListenableCallbackTask extends FutureTask implements ListenableFuture {

	private Runnable listeners;
	private Object owner;

	public ListenableCallbackTask(Callable callable) {
		super(callable);
		owner = callable;
	}

	public ListenableCallbackTask(Runnable runnable, Object result) {
		super(runnable, result);
		owner = runnable;
	}

	@Override
	public boolean cancel(boolean bl) {
		if (super.cancel(bl)) {
			ClientUtil.recycleIfPossible(owner);
			owner = null;
			return true;
		}
		return false;
	}

	/**
	 * Listeners run first, and only then is the owner recycled and released.
	 */
	@Override
	protected synchronized void done() {
		Runnable listeners = this.listeners;
		if (listeners != null) {
			listeners.run();
		}
		ClientUtil.recycleIfPossible(owner);
		owner = null;
	}

	/**
	 * Each new listener wraps the previous ones, so they fire in registration order, each on its
	 * own executor. A listener added once the task is done runs at once.
	 */
	@Override
	public synchronized void addListener(Runnable runnable, Executor executor) {
		if (isDone()) {
			executor.execute(runnable);
			return;
		}
		Runnable previous = listeners;
		this.listeners = previous != null
				? () -> {
					previous.run();
					executor.execute(runnable);
				}
				: () -> executor.execute(runnable);
	}
}
