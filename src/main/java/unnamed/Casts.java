/*
 * A single unchecked generic cast used to pass objects between client and API types.
 */
package unnamed;

/**
 * The plain cast between a client object and its mod API type. The client's classes implement
 * their API interfaces themselves (one object is both types), so no conversion is needed: the
 * value comes back as the type the call site expects, and the check happens there. An API object
 * the client did not make, or a client object that is not the API type, throws
 * ClassCastException at the call site.
 */
public final class Casts {
    private Casts() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object value) {
        // The cast to T is erased, so nothing is checked here; the check is the one inserted where
        // the result is assigned.
        return (T) value;
    }
}
