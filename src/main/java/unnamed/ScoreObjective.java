/*
 * Named objective on a scoreboard, tied to one criterion. The display name starts as the name and
 * the render type starts as the criterion's. Both can be changed later, while the name, criterion
 * and scoreboard stay fixed.
 */
package unnamed;

public class ScoreObjective {

    private final Scoreboard scoreboard;
    private final String name;
    private final ScoreCriteria criteria;
    private ScoreRenderType renderType;
    private String displayName;

    public ScoreObjective(Scoreboard scoreboard, String name, ScoreCriteria criteria) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.criteria = criteria;
        displayName = name;
        // Copied once at construction; setRenderType later changes only this objective, not the
        // criterion.
        renderType = criteria.getRenderType();
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public String getName() {
        return name;
    }

    public ScoreCriteria getCriteria() {
        return criteria;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public ScoreRenderType getRenderType() {
        return renderType;
    }

    public void setRenderType(ScoreRenderType renderType) {
        this.renderType = renderType;
    }
}
