/*
 * Adds nothing to MinecartEntityRenderer; its constructor only forwards the render manager.
 */
package unnamed;

/**
 * The spawner minecart: a minecart carrying a mob spawner.
 */
public class SpawnerMinecartEntityRenderer extends MinecartEntityRenderer {
    public SpawnerMinecartEntityRenderer(RenderManager renderManager) {
        super(renderManager);
    }
}
