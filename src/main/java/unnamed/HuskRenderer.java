/*
 * Renders the husk as a zombie with its own texture and a slightly larger model. The scale of
 * 1.0625 is applied before the parent's pre-render step, so it combines with whatever that step
 * applies.
 */
package unnamed;

public class HuskRenderer extends ZombieRenderer2 {

    private static final NamespacedId TEXTURE;

    public HuskRenderer(final RenderManager renderManager) {
        super(renderManager);
    }

    @Override
    protected void preRenderCallback(final Zombie walker, final float partialTicks) {
        // Because the scale is set before super.preRenderCallback runs, it combines with any
        // scaling the parent applies.
        GlStateManager.scale(1.0625f, 1.0625f, 1.0625f);
        super.preRenderCallback(walker, partialTicks);
    }

    @Override
    protected NamespacedId getEntityTexture(final Zombie walker) {
        return HuskRenderer.TEXTURE;
    }

    /**
     * Forwards through a cast, so the entity must be an Zombie.
     */
    @Override
    protected NamespacedId getEntityTexture(final EntityLivingBase2 entity) {
        return this.getEntityTexture((Zombie)entity);
    }

    static {
        TEXTURE = new NamespacedId("textures/entity/zombie/husk.png");
    }

}
