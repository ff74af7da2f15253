/*
 * Draws magma cubes with a fixed texture. Each frame it scales them by slime size, squashing or
 * stretching them by the blended squish amount.
 */
package unnamed;

public class MagmaCubeRenderer extends LeashingMobRenderer<FireSlime> {
  private static final NamespacedId MAGMA_CUBE_TEXTURE = new NamespacedId("textures/entity/slime/magmacube.png");

  public MagmaCubeRenderer(RenderManager renderManagerIn) {
    super(renderManagerIn, new MagmaCubeModel(renderManagerIn.minecraft), 0.25F);
  }

  @Override
  protected NamespacedId getEntityTexture(FireSlime entity) {
    return MAGMA_CUBE_TEXTURE;
  }

  @Override
  protected void preRenderCallback(FireSlime livingEntity, float partialTicks) {
    {
      int i = livingEntity.getSlimeSize();
      // f is 1 / (squish / (size × 0.5 + 1) + 1). Example: size 2 and squish 1 give 1/1.5 ≈ 0.667,
      // so X and Z scale by 1.333 and Y by 3. Squish 0 gives a uniform 2.
      float f = 1.0F / ((livingEntity.prevSquishAmount + (livingEntity.squishAmount - livingEntity.prevSquishAmount) * partialTicks) / (i * 0.5F + 1.0F) + 1.0F);
      GlStateManager.scale(f * i, 1.0F / f * i, f * i);
    }
  }
}
