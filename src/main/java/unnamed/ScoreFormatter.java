/*
 * Turns an int score into display text for Stat.format.
 */
package unnamed;

public interface ScoreFormatter {
    String format(int value);
}
