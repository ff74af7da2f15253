/*
 * Supplies the enderman entity model: a humanoid pose model built with 0.0F, placed into a newly
 * created enderman renderer along with the requested shadow size.
 */
package unnamed;

public class EndermanModel extends LivingRenderer {
    public EndermanModel(GameClient client) 
    {
        super(client, Enderman.class, "enderman", 0.5F);
    }
    @Override
    public ModelBase createModelState() {
        return new HumanoidPoseModel(this.client, 0.0F);
    }
    @Override
    public Renderer createRenderer(ModelBase modelState, float shadowSize) {
        RenderManager renderManager = this.client.getRenderManager();
        // A new renderer is built on each call, so no two calls share one.
        EndermanRenderer renderer = new EndermanRenderer(renderManager);
        renderer.model = modelState;
        renderer.shadowSize = shadowSize;
        return renderer;
    }
}
