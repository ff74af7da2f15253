/*
 * Gives the llama a LlamaModel state and builds a LlamaEntityRenderer that carries the given model
 * and shadow size, with a default shadow of 0.7.
 */
package unnamed;

public class LlamaRenderer extends AgeableMobRenderer
{
    public LlamaRenderer(GameClient client)
    {
        super(client, Llama.class, "llama", 0.7F);
    }

    @Override
    public ModelBase createModelState()
    {
        return new LlamaModel(client, 0.0F);
    }

    @Override
    public Renderer createRenderer(ModelBase model, float shadow)
    {
        RenderManager rendermanager = client.getRenderManager();
        LlamaEntityRenderer renderer = new LlamaEntityRenderer(rendermanager);
        renderer.model = model;
        renderer.shadowSize = shadow;
        return renderer;
    }
}
