/*
 * Sets the humanoid model's pose flags from the enderman's carried block and aggressive flag,
 * jitters the drawn position while it is aggressive, and then hands off to the living-entity
 * renderer.
 */
package unnamed;

/**
 * The enderman: tall humanoid pose, arms forward while it carries a block, mouth open when angry.
 */
public class EndermanRenderer extends LivingEntityRenderer<Enderman> {
    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/enderman/enderman.png");

    public EndermanRenderer(RenderManager renderManager) {
        super(renderManager, new HumanoidPoseModel(renderManager.minecraft, 0.0F), 0.5F);
    }

    @Override
    public void doRender(Enderman entity, double x, double y, double z, float entityYaw, float partialTicks) {
        Enderman carrier = entity;
        // The flags are set only when the model is a HumanoidPoseModel; any other model is drawn
        // unchanged.
        if (this.model instanceof HumanoidPoseModel) {
            HumanoidPoseModel pose = (HumanoidPoseModel) this.model;
            pose.holdingItem = carrier.getCarried() != null;
            pose.sneaking = carrier.isAggressive();
        }
        if (carrier.isAggressive()) {
            // An angry enderman shakes in place.
            x += carrier.getRandom().nextGaussian() * 0.02D;
            z += carrier.getRandom().nextGaussian() * 0.02D;
        }
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected NamespacedId getEntityTexture(Enderman entity) {
        return TEXTURE;
    }
}
