/*
 * One slot's entry: action, label, icon drawing and enabled flag.
 */
package unnamed;

public interface SpectatorMenuItem {
    void use(SpectatorMenu menu);

    TextComponent2 getName4();

    void renderIcon(float f, int i);

    boolean isEnabled();
}
