/*
 * Renders an arrow with the subclass's texture inside a pushed matrix, which is popped before the
 * base render runs. The model is turned by yaw and pitch interpolated with partialTicks and shaken
 * while arrowShake is positive. It is then rolled 45 degrees, scaled and shifted, and drawn as one
 * end quad plus four shaft quads. Lighting is switched off and rescaled normals on while drawing,
 * and both are restored at the end; with outlines on, team-colour outline mode wraps the quads.
 */
package unnamed;

/**
 * Arrows: a shaft drawn as two crossed textured planes plus the fletching end, turned along the
 * flight and shaking after they hit.
 */
public abstract class ProjectileRenderer<T extends AbstractArrow> extends EntityRenderer<T> {
    public ProjectileRenderer(RenderManager renderManager) {
        super(renderManager);
    }

    protected abstract NamespacedId getTexture(T entity);

    @Override
    protected NamespacedId getEntityTexture(T entity) {
        return this.getTexture(entity);
    }

    @Override
    public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.bindEntityTexture(entity);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.pushMatrix();
        GlStateManager.disableLighting();
        GlStateManager.translate((float) x, (float) y, (float) z);
        // Yaw is interpolated between the previous and current tick and offset by -90 degrees
        // before turning about the y axis.
        GlStateManager.rotate(entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks - 90.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks, 0.0F, 0.0F, 1.0F);
        Tessellator tessellator = this.renderManager.renderContext;
        BufferBuilder buffer = tessellator.getBuffer();
        GlStateManager.enableRescaleNormal();
        // Shake counts down within the tick. For example, arrowShake 7 at partialTicks 0.5 gives
        // 6.5 and a roll of -sin(19.5) * 6.5 degrees; there is no roll once the value reaches 0.
        float shake = (float) entity.arrowShake - partialTicks;
        if (shake > 0.0F) {
            GlStateManager.rotate(-MathHelper.sin(shake * 3.0F) * shake, 0.0F, 0.0F, 1.0F);
        }
        GlStateManager.rotate(45.0F, 1.0F, 0.0F, 0.0F);
        // The 0.05625 scale makes the 16-unit shaft 0.9 blocks long, and the -4 shift moves the
        // model back along x.
        GlStateManager.scale(0.05625F, 0.05625F, 0.05625F);
        GlStateManager.translate(-4.0F, 0.0F, 0.0F);
        if (this.renderOutlines) {
            GlStateManager.enableColorMaterial();
            GlStateManager.enableOutlineMode(this.getTeamColor(entity));
        }
        // The fletching end: a 5x5 square at the back (texture rows 5..10 of the 32x32 texture).
        org.lwjgl.opengl.GL11.glNormal3f(0.05625F, 0.0F, 0.0F);
        // Mode 7 is GL quads, so each group of four vertices forms one face.
        buffer.begin(7, VertexFormats.fogFormat);
        buffer.pos(-7.0D, -2.0D, -2.0D).tex(0.0D, 0.15625D).endVertex();
        buffer.pos(-7.0D, -2.0D, 2.0D).tex(0.15625D, 0.15625D).endVertex();
        buffer.pos(-7.0D, 2.0D, 2.0D).tex(0.15625D, 0.3125D).endVertex();
        buffer.pos(-7.0D, 2.0D, -2.0D).tex(0.0D, 0.3125D).endVertex();
        tessellator.draw();
        // The shaft: four planes turned 90 degrees apart (texture rows 0..5).
        for (int i = 0; i < 4; ++i) {
            // Each pass turns 90 degrees further around x before drawing, so the four shaft quads
            // lie at quarter turns on top of the earlier 45-degree roll.
            GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
            org.lwjgl.opengl.GL11.glNormal3f(0.0F, 0.0F, 0.05625F);
            buffer.begin(7, VertexFormats.fogFormat);
            buffer.pos(-8.0D, -2.0D, 0.0D).tex(0.0D, 0.0D).endVertex();
            buffer.pos(8.0D, -2.0D, 0.0D).tex(0.5D, 0.0D).endVertex();
            buffer.pos(8.0D, 2.0D, 0.0D).tex(0.5D, 0.15625D).endVertex();
            buffer.pos(-8.0D, 2.0D, 0.0D).tex(0.0D, 0.15625D).endVertex();
            tessellator.draw();
        }
        if (this.renderOutlines) {
            GlStateManager.disableOutlineMode();
            GlStateManager.disableColorMaterial();
        }
        GlStateManager.disableRescaleNormal();
        GlStateManager.enableLighting();
        GlStateManager.popMatrix();
        // The base render runs after the pop, so it sees none of the transforms above.
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }
}
