/*
 * Advances the texture manager once per call, but only when it also implements Tickable2. The
 * window and partial-tick arguments are not read.
 */
package unnamed;

/**
 * Work that goes on each tick while no world is loaded (menus): the animated textures keep
 * moving.
 */
public final class BackgroundTicker {

    private BackgroundTicker() {
    }

    public static void tick(Object window, TextureManager textureManager, float partialTicks) {
        if (textureManager instanceof Tickable2) {
            ((Tickable2) textureManager).tick();
        }
    }
}
