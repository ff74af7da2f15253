package unnamed;

/**
 * Outcome of using an item or interacting: SUCCESS consumes the action, PASS lets the next
 * handler try, FAIL stops without effect.
 */
public enum ActionResultType {
    SUCCESS,
    PASS,
    FAIL
}
