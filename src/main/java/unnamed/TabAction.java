/*
 * Two tab actions, of which OPENED_TAB is the only one whose packet carries a tab id.
 */
package unnamed;

public enum TabAction {
    OPENED_TAB,
    CLOSED_SCREEN;

    public static final TabAction[] VALUES = TabAction.values();
}
