/*
 * Reuses the minecart model and part names for the spawner minecart and builds a
 * SpawnerMinecartEntityRenderer that holds the model. As in the base class, the shadow argument is
 * not applied.
 */
package unnamed;

public class SpawnerMinecartRenderer extends MinecartRenderer
{
    public SpawnerMinecartRenderer(GameClient client)
    {
        super(client, SpawnerMinecart.class, "spawner_minecart", 0.5F);
    }

    @Override
    public Renderer createRenderer(ModelBase model, float shadow)
    {
        RenderManager rendermanager = client.getRenderManager();
        SpawnerMinecartEntityRenderer renderer = new SpawnerMinecartEntityRenderer(rendermanager);
        renderer.model = model;
        return renderer;
    }
}
