/*
 * Holds a mutable int as a Predicate2; only this class can create one, since its only constructor
 * is private.
 */
package unnamed;

final class PrivateValueHolder implements Predicate2 {
    public int value;

    private PrivateValueHolder(int value) {
        this.value = value;
    }
}
