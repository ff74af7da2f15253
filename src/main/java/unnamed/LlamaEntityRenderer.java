/*
 * Renders every llama with the one LlamaModel built at construction and the same creamy texture,
 * whatever the entity, with a shadow size of 0.7.
 */
package unnamed;

/**
 * Draws the llama with the model its adapter gives it (a default one until then).
 */
public class LlamaEntityRenderer extends LeashingMobRenderer<Llama> {
    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/llama/llama_creamy.png");

    public LlamaEntityRenderer(RenderManager renderManager) {
        super(renderManager, new LlamaModel(renderManager.minecraft, 0.0F), 0.7F);
    }

    @Override
    protected NamespacedId getEntityTexture(Llama entity) {
        return TEXTURE;
    }
}
