/*
 * Holds a mutable int as a Predicate2; value is a public field that any code may read or replace.
 */
package unnamed;

public class ValueHolder implements Predicate2 {
    public int value;

    public ValueHolder(int value) {
        this.value = value;
    }
}
