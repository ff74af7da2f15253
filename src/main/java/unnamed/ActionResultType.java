/*
 * The enum constants serve directly as the API's action-result values, because the enum implements
 * that interface.
 */
package unnamed;

/**
 * Outcome of using an item or interacting: SUCCESS consumes the action, PASS lets the next
 * handler try, FAIL stops without effect.
 */
public enum ActionResultType implements dev.xdark.clientapi.util.ActionResult {
    SUCCESS,
    PASS,
    FAIL
}
