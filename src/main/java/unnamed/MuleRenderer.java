/*
 * Registers the mule under the horse-style base with a shadow of 0.75 and builds a
 * MuleEntityRenderer that carries the given model and shadow.
 */
package unnamed;

public class MuleRenderer extends HorseRendererBase
{
    public MuleRenderer(GameClient client)
    {
        super(client, Mule.class, "mule", 0.75F);
    }

    @Override
    public Renderer createRenderer(ModelBase model, float shadow)
    {
        RenderManager rendermanager = client.getRenderManager();
        MuleEntityRenderer renderer = new MuleEntityRenderer(rendermanager);
        renderer.model = model;
        renderer.shadowSize = shadow;
        return renderer;
    }
}
