/*
 * Placeholder for empty slots: it does nothing, has an empty name and no icon, and is disabled.
 */
package unnamed;

final class EmptyMenuItem implements SpectatorMenuItem {
    @Override
    public void use(final SpectatorMenu menu) {
    }

    @Override
    public TextComponent2 getName4() {
        return new TextComponent("");
    }

    @Override
    public void renderIcon(final float f, final int i) {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
