/*
 * Renders skeletons as bipeds with a held-item layer and a skeleton armour layer, and shifts the
 * model before drawing.
 */
package unnamed;

public class SkeletonRenderer extends BipedRenderer<Skeleton> {

    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/skeleton/skeleton.png");

    public SkeletonRenderer(RenderManager renderManager) {
        super(renderManager, new SkeletonModel(renderManager.minecraft), 0.5F);
        addLayer(new HeldItemLayer(this));
        GameClient minecraft = renderManager.minecraft;
        addLayer(new SkeletonArmorLayer(this, this, minecraft));
    }

    @Override
    public void translateModel() {
        // Shifts the model 0.09375 sideways and 0.1875 up before it is drawn.
        GlStateManager.translate(0.09375F, 0.1875F, 0.0F);
    }

    @Override
    protected NamespacedId getBipedTexture(Skeleton skeleton) {
        return TEXTURE;
    }

    @Override
    protected NamespacedId getEntityTexture(EntityLivingBase2 entity) {
        return getBipedTexture((Skeleton) entity);
    }

}
