/*
 * Answers whether the attack indicator is hidden, which holds exactly when
 * GameSettings.attackIndicator is 0.
 */
package unnamed;

/**
 * Rendering settings of the client beyond the option screens.
 */
public class RenderSettings {
    /** The attack indicator is hidden when the option turns it off. */
    public boolean isAttackIndicatorHidden() {
        return GameSettings.attackIndicator == 0;
    }
}
