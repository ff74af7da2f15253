package unnamed;

public abstract class LazyValue {
    private volatile Object value;
    private volatile boolean initialized;

    public Object get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = compute();
                    initialized = true;
                }
            }
        }
        return value;
    }

    /**
     * Called under the instance lock, from get, until it first returns normally.
     */
    protected abstract Object compute();
}
