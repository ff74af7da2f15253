/*
 * Score change kinds; REMOVE makes ScoreUpdate leave out the value.
 */
package unnamed;

public enum ScoreAction {
    CHANGE,
    REMOVE;

    public static final ScoreAction[] VALUES = values();
}
