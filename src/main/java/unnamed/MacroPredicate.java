/*
 * Adapts a Condition to Predicate2 by evaluating it afresh on each matches call, without using the
 * client argument.
 */
package unnamed;

public class MacroPredicate implements Predicate2 {
    private final Condition wrapped;

    public MacroPredicate(final Condition wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public boolean matches(final GameClient minecraft) {
        return Condition.isTrue(wrapped.evaluate());
    }

    @Override
    public String toString() {
        return String.valueOf(wrapped);
    }
}
