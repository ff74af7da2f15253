package unnamed;

public abstract class LazyValue {
    private volatile Object value;
    private boolean initialized;

    public Object get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    initialized = true;
                    value = compute();
                }
            }
        }
        return value;
    }

    /**
     * Called at most once per instance, under the instance lock, from get.
     */
    protected abstract Object compute();
}
