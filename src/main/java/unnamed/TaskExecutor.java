package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Interface that submits client tasks.
 */
public interface TaskExecutor {

    /**
     * Submits a task for execution.
     *
     * @param task
     *         Runnable to run.
     *
     * @return Submitted task status.
     */
    ListenableFuture<Object> submit(Runnable task);

    /**
     * Executes a {@link Runnable}.
     *
     * @param runnable
     *         {@link Runnable} to execute.
     *
     * @return Submitted task status.
     */
    default ListenableFuture<Object> execute(Runnable runnable) {
        // Alias for submit(). The caller gets the same future.
        return submit(runnable);
    }

    /**
     * @return {@code true} if this executor is shutdown.
     */
    boolean isShutdown();
}
