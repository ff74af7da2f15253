package unnamed;

public class LlamaRenderer extends AgeableMobRenderer
{
    public LlamaRenderer(GameClient client)
    {
        super(client, Llama.class, "llama", 0.7F);
    }

    @Override
    public ModelBase createEntity()
    {
        return new CreatureModel(client, 0.0F);
    }

    @Override
    public EntityRendererBase createRenderer(ModelBase model, float shadow)
    {
        RenderManager rendermanager = client.getRenderManager();
        LlamaEntityRenderer renderer = new LlamaEntityRenderer(rendermanager);
        // Each call builds a new renderer carrying the given model and shadow size.
        renderer.model = model;
        renderer.shadowSize = shadow;
        return renderer;
    }
}
