/*
 * doRender pushes a matrix, moves to the entity, scales, turns the quad toward the camera and
 * draws one textured quad with blending on. On the outline path it also switches the lightmap on
 * around the draw, using the entity's brightness.
 */
package unnamed;

/**
 * Draws an AbstractFireball as a quad that faces the camera. It is textured with the snowball
 * particle icon and scaled by the constructor's scale.
 */
public class FireballRenderer extends EntityRenderer<AbstractFireball> {

    /**
     * One factor for all three axes. A value of 1 draws a quad one block wide.
     */
    private final float scale;

    public FireballRenderer(final RenderManager renderManager, final float scale) {
        super(renderManager);
        this.scale = scale;
    }

    @Override
    public void doRender(final AbstractFireball fireball, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
        GlStateManager.pushMatrix();
        // Binds the items atlas from getEntityTexture; the sprite's UVs below are coordinates
        // within that atlas.
        this.bindEntityTexture(fireball);
        GlStateManager.translate((float)x, (float)y, (float)z);
        GlStateManager.enableBlend();
        GlStateManager.scale(this.scale, this.scale, this.scale);
        // Always the snowball's particle sprite, whatever kind of fireball is drawn.
        final AtlasSprite sprite = this.renderManager.minecraft.getItemRenderer().getItemModelMesher().getParticleIcon(Items.SNOWBALL);
        final Tessellator renderContext = this.renderManager.renderContext;
        final BufferBuilder buffer = renderContext.getBuffer();
        final float minU = sprite.getMinU();
        final float maxU = sprite.getMaxU();
        final float minV = sprite.getMinV();
        final float maxV = sprite.getMaxV();
        // Undoes the view yaw and then the pitch so the quad faces the camera. The pitch sign
        // flips when thirdPersonView is 2.
        GlStateManager.rotate(180.0f - this.renderManager.playerViewY, 0.0f, 1.0f, 0.0f);
        GlStateManager.rotate((float)((GameSettings.thirdPersonView == 2) ? -1 : 1) * -this.renderManager.playerViewX, 1.0f, 0.0f, 0.0f);
        // The lightmap is enabled before the draw and restored after it only on this path, as a
        // matching pair.
        if (this.renderOutlines) {
            GlStateManager.enableLightmap();
            GlStateManager.setBrightness(this.getBrightnessForRender(fireball));
        }
        // Mode 7 is GL_QUADS: the four vertices below form one quad, each with a position, a UV
        // and an upward normal.
        buffer.begin(7, VertexFormats.handFormat);
        // The quad spans x -0.5..0.5 and y -0.25..0.75, so a quarter of it lies below the entity
        // origin. maxV is used at the bottom edge so the sprite appears upright.
        buffer.pos(-0.5, -0.25, 0.0).tex(minU, maxV).normal(0.0f, 1.0f, 0.0f).endVertex();
        buffer.pos(0.5, -0.25, 0.0).tex(maxU, maxV).normal(0.0f, 1.0f, 0.0f).endVertex();
        buffer.pos(0.5, 0.75, 0.0).tex(maxU, minV).normal(0.0f, 1.0f, 0.0f).endVertex();
        buffer.pos(-0.5, 0.75, 0.0).tex(minU, minV).normal(0.0f, 1.0f, 0.0f).endVertex();
        renderContext.draw();
        if (this.renderOutlines) {
            GlStateManager.disableLightmap();
            GlStateManager.restoreLightmap();
        }
        GlStateManager.disableBlend();
        // Popped before super.doRender, so the parent's drawing is not rotated or scaled by this
        // quad's setup.
        GlStateManager.popMatrix();
        super.doRender(fireball, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected NamespacedId getEntityTexture(final AbstractFireball fireball) {
        // The same atlas id for every fireball.
        return IconRegistry.BLOCK_ATLAS;
    }

}
