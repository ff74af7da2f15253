/*
 * Declares an extra draw pass over a living entity: doRenderLayer receives the body's animation
 * values, and shouldCombineTextures chooses whether the body's tint carries over.
 */
package unnamed;

/**
 * A pass drawn over a living entity after its body, with the same animation values.
 */
public interface LayerRenderer<T extends EntityLivingBase2> {
    void doRenderLayer(T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale);

    /** Whether the hurt/death tint of the body should be applied to this layer too. */
    boolean shouldCombineTextures();

    /** Called once when the layer is added to a renderer. */
    default void onAdded() {
    }
}
