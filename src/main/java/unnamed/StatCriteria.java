/*
 * Criteria whose identity comes from one Stat; all other behaviour comes from DummyCriteria.
 */
package unnamed;

public class StatCriteria extends DummyCriteria {

    /**
     * The stat id becomes the criteria name. The writable INTEGER behaviour is inherited.
     */
    public StatCriteria(Stat stat) {
        super(stat.statId);
    }
}
