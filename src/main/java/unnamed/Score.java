/*
 * One player's points in a score objective. Changes go through setScorePoints, and increase adds
 * to the current total after rejecting objectives whose criteria are read-only. COMPARATOR orders
 * scores by points.
 */
package unnamed;

import java.util.Comparator;

public class Score {

    public static final Comparator<Score> COMPARATOR = new ScoreComparator();
    private final ScoreObjective objective;
    private final String playerName;
    private int points;
    private boolean locked;
    private boolean needsUpdate;

    public Score(ScoreObjective objective, String playerName) {
        this.objective = objective;
        this.playerName = playerName;
        needsUpdate = true;
    }

    public void increase(int amount) {
        // Read-only criteria reject increments with IllegalStateException and the points stay
        // unchanged.
        if (objective.getCriteria().isReadOnly()) {
            throw new IllegalStateException("Cannot modify read-only score");
        }
        // Plain int addition, so totals past the int range wrap around.
        setScorePoints(getScorePoints() + amount);
    }

    public int getScorePoints() {
        return points;
    }

    public void setScorePoints(int points) {
        int oldPoints = this.points;
        this.points = points;
        // needsUpdate starts true, so the first set clears it even when the value is unchanged.
        if (oldPoints != points || needsUpdate) {
            needsUpdate = false;
        }
    }

    public ScoreObjective getObjective() {
        return objective;
    }

    public String getPlayerName() {
        return playerName;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
