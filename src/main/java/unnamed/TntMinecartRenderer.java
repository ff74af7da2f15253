/*
 * Reuses the minecart model and part names for the TNT minecart, but unlike the base class it also
 * copies the shadow size onto the TntMinecartEntityRenderer it builds.
 */
package unnamed;

public class TntMinecartRenderer extends MinecartRenderer
{
    public TntMinecartRenderer(GameClient client)
    {
        super(client, TntMinecart.class, "tnt_minecart", 0.5F);
    }

    @Override
    public Renderer createRenderer(ModelBase model, float shadow)
    {
        RenderManager rendermanager = client.getRenderManager();
        TntMinecartEntityRenderer renderer = new TntMinecartEntityRenderer(rendermanager);
        renderer.model = model;
        renderer.shadowSize = shadow;
        return renderer;
    }
}
