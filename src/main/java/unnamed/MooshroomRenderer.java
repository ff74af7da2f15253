/*
 * Gives the mooshroom a MooshroomModel state and builds a MooshroomEntityRenderer that receives
 * the given model and shadow size, with a default shadow of 0.7.
 */
package unnamed;

public class MooshroomRenderer extends AgeableMobRenderer
{
    public MooshroomRenderer(GameClient client)
    {
        super(client, Mooshroom.class, "mooshroom", 0.7F);
    }

    @Override
    public ModelBase createModelState()
    {
        return new MooshroomModel(client);
    }

    @Override
    public Renderer createRenderer(ModelBase model, float shadow)
    {
        RenderManager rendermanager = client.getRenderManager();
        MooshroomEntityRenderer renderer = new MooshroomEntityRenderer(rendermanager);
        renderer.model = model;
        renderer.shadowSize = shadow;
        return renderer;
    }
}
