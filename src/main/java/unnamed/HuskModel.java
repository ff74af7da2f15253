/*
 * Supplies the husk entity model: a zombie-arms model placed into a newly created husk renderer
 * along with the requested shadow size.
 */
package unnamed;

public class HuskModel extends LivingRenderer {
    public HuskModel(GameClient client) 
    {
        super(client, Husk.class, "husk", 0.5F);
    }
    @Override
    public ModelBase createModelState() {
        return new ModelZombieArms(this.client);
    }
    @Override
    public Renderer createRenderer(ModelBase modelState, float shadowSize) {
        RenderManager renderManager = this.client.getRenderManager();
        // A new renderer is built on each call, so no two calls share one.
        HuskRenderer huskRenderer = new HuskRenderer(renderManager);
        huskRenderer.model = modelState;
        huskRenderer.shadowSize = shadowSize;
        return huskRenderer;
    }
}
