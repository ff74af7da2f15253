package unnamed;

import java.lang.reflect.Array;
import java.util.List;

/**
 * Cartesian product of several iterables.
 * This is used for more complex iterating, especially when advanced surround effect is needed.
 * <p>
 * WARNING: The number of iterations can be a problem.
 * <p>
 * Since this iterator is designed for complex iterating, it pre-allocates an array to store the data for current and
 * reuse it. That means you should consume the data when you get it every time.
 *
 */
public final class CartesianIterables {

    public static <T> CartesianIterable<T> cartesian(Class<T> componentType, Iterable<? extends T>[] iterables) {
        return new CartesianIterable<>(componentType, iterables);
    }

    @SuppressWarnings("unchecked")
    public static <T> CartesianIterable<T> cartesian(Class<T> componentType, List<? extends Iterable<? extends T>> list) {
        // The list is copied into a new Iterable array. Later adds or removes on the list do not
        // change this product, but the element iterables are shared.
        return new CartesianIterable<>(componentType, toTypedArray(Iterable.class, list));
    }

    @SuppressWarnings("unchecked")
    private static <T> T[] toTypedArray(Class<? super T> componentType, List<? extends T> list) {
        return list.toArray(newArray(componentType, 0));
    }

    @SuppressWarnings("unchecked")
    static <T> T[] newArray(Class<? super T> componentType, int length) {
        return (T[]) Array.newInstance(componentType, length);
    }
}
