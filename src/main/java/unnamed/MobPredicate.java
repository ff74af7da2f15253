package unnamed;

/**
 * Holds an Zombie and a boolean. The constructor is private, so only this class can create
 * one.
 */
final class MobPredicate implements Predicate2 {
    public boolean flag;
    final Zombie owner;

    private MobPredicate(Zombie zombie, boolean flag) {
        owner = zombie;
        this.flag = flag;
    }
}
