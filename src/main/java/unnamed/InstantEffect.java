/*
 * A Potion2 effect that differs from its base only by reporting itself as instant.
 */
package unnamed;

public final class InstantEffect extends Potion2 {
    public InstantEffect(boolean flag, int level) {
        super(flag, level);
    }

    @Override
    public boolean isInstant() {
        return true;
    }
}
