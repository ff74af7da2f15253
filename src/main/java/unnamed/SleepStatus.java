/*
 * Enumerates the outcomes of a sleep attempt, with OK the only sleepable state.
 */
package unnamed;

/**
 * 睡眠のステータスを表します。
 * 
 */
public enum SleepStatus {

    /**
     * 睡眠できる状態です。
     */
    OK,

    NOT_POSSIBLE_HERE,

    NOT_POSSIBLE_NOW,

    TOO_FAR_AWAY,

    OTHER_PROBLEM,

    NOT_SAFE;
}
