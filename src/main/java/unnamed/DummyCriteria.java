/*
 * Writable score criterion carrying just a name; it never marks scores read-only and always
 * renders them as integers.
 */
package unnamed;

public class DummyCriteria implements ScoreCriteria {

    private final String criteriaName;

    public DummyCriteria(String criteriaName) {
        this.criteriaName = criteriaName;
    }

    @Override
    public String getName() {
        return criteriaName;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public ScoreRenderType getRenderType() {
        return ScoreRenderType.INTEGER;
    }
}
