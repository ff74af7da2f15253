/*
 * Orders scores by ascending points; ties compare player names without case, with the arguments
 * reversed.
 */
package unnamed;

import java.util.Comparator;

final class ScoreComparator implements Comparator {

    public int compareScores(Score score1, Score score2) {
        if (score1.getScorePoints() > score2.getScorePoints()) {
            return 1;
        }
        // E.g. equal points with score1 named b and score2 named a: "a".compareToIgnoreCase("b")
        // is negative, so b sorts first.
        return score1.getScorePoints() < score2.getScorePoints() ? -1 : score2.getPlayerName().compareToIgnoreCase(score1.getPlayerName());
    }

    @Override
    public int compare(Object o, Object o1) {
        return compareScores((Score) o, (Score) o1);
    }
}
