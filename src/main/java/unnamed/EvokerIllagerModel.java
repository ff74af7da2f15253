/*
 * Supplies the evoker model: an illager model built with 0, 0, 64, 64, placed into a new evoker
 * renderer along with the requested shadow size.
 */
package unnamed;

public class EvokerIllagerModel extends BipedRendererBase {
    public EvokerIllagerModel(GameClient client) 
    {
        super(client, Evoker.class, "evocation_illager", 0.5F);
    }
    @Override
    public ModelBase createModelState() {
        return new IllagerModel(this.client, 0.0F, 0.0F, 64, 64);
    }
    @Override
    public Renderer createRenderer(ModelBase modelState, float shadowSize) {
        RenderManager renderManager = this.client.getRenderManager();
        // Unlike the crystal and skull models, a new renderer is built on each call rather than a
        // registered one being reused.
        EvokerRenderer evokerRenderer = new EvokerRenderer(renderManager);
        evokerRenderer.model = modelState;
        evokerRenderer.shadowSize = shadowSize;
        return evokerRenderer;
    }
}
