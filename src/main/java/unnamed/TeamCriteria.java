package unnamed;

public class TeamCriteria extends DummyCriteria {

    /**
     * The stat id becomes the criteria name. The writable INTEGER behaviour is inherited.
     */
    public TeamCriteria(Stat stat) {
        super(stat.statId);
    }
}
