/*
 * Wraps one mutable int in a public field that can be changed after construction.
 */
package unnamed;

public class IntHolder implements Predicate2 {

    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
