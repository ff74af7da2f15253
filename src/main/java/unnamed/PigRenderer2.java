/*
 * Gives the pig a PigModel state and builds a PigRenderer from the render manager, copying in the
 * given model and shadow size, with a default shadow of 0.7.
 */
package unnamed;

public class PigRenderer2 extends AgeableMobRenderer
{
    public PigRenderer2(GameClient client)
    {
        super(client, Pig.class, "pig", 0.7F);
    }

    @Override
    public ModelBase createModelState()
    {
        return new PigModel(client);
    }

    @Override
    public Renderer createRenderer(ModelBase model, float shadow)
    {
        RenderManager rendermanager = client.getRenderManager();
        PigRenderer renderer = new PigRenderer(rendermanager);
        renderer.model = model;
        renderer.shadowSize = shadow;
        return renderer;
    }
}
