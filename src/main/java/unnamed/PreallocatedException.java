/*
 * A reusable runtime exception whose shared INSTANCE captures no stack trace and records no cause,
 * so throwing it builds no trace.
 */
package unnamed;

public final class PreallocatedException extends RuntimeException {

    public static final PreallocatedException INSTANCE = new PreallocatedException();

    @Override
    public Throwable fillInStackTrace() {
        return this;
    }

    @Override
    public Throwable initCause(Throwable cause) {
        // The cause is ignored and the instance returned as is, so the shared object never carries
        // state from one throw to the next.
        return this;
    }
}
