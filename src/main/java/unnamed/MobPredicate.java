package unnamed;

/**
 * Holds an UndeadWalker and a boolean. The constructor is private, so only this class can create
 * one.
 */
final class MobPredicate implements Predicate2 {
    public boolean flag;
    final UndeadWalker owner;

    private MobPredicate(UndeadWalker zombie, boolean flag) {
        owner = zombie;
        this.flag = flag;
    }
}
