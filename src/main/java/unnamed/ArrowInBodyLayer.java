/*
 * Draws one small crossed-quad arrow for each arrow stuck in the entity. For each arrow it picks a
 * model part, moves to a random point in it, turns towards a random direction and emits two
 * textured quads through the shared tessellator. The random calls must keep their order, or the
 * arrows jump to new places.
 */
package unnamed;

/**
 * Arrows stuck in the player: short shafts poking out of random body parts, placed the same way
 * every frame (the random is seeded with the entity id).
 */
public class ArrowInBodyLayer implements LayerRenderer<EntityLivingBase2> {
    private static final NamespacedId ARROW = new NamespacedId("textures/entity/projectiles/arrow.png");
    private final PlayerRenderer renderer;

    public ArrowInBodyLayer(PlayerRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void doRenderLayer(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        int count = entity.getArrowCountInEntity();
        if (count <= 0) {
            return;
        }
        java.util.Random random = new java.util.Random((long) entity.getEntityId());
        RenderHelper.disableStandardItemLighting();
        this.renderer.bindTexture(ARROW);
        Tessellator tessellator = GameClient.getInstance().tessellator;
        BufferBuilder buffer = tessellator.getBuffer();
        HumanoidModel2 model = this.renderer.getModel();
        ModelPart[] parts = {model.body, model.head, model.rightArm, model.leftArm, model.rightLeg, model.leftLeg};
        for (int i = 0; i < count; ++i) {
            // Push and pop per arrow keep one arrow's part transform and rotations from piling
            // onto the next.
            GlStateManager.pushMatrix();
            ModelPart part = parts[random.nextInt(parts.length)];
            part.postRender(0.0625F);
            // A point inside the part's unit box, and a direction pointing out of it.
            float px = random.nextFloat() - 0.5F;
            float py = random.nextFloat() - 0.5F;
            float pz = random.nextFloat() - 0.5F;
            // Offsets lie within ±0.125 on X and Z, and from 0 up to 0.5 on Y.
            GlStateManager.translate(px * 0.25F, py * 0.5F + 0.25F, pz * 0.25F);
            float dx = -random.nextFloat() * 2.0F + 1.0F;
            float dy = -random.nextFloat() * 2.0F + 1.0F;
            float dz = -random.nextFloat() * 2.0F + 1.0F;
            float horizontal = MathHelper.sqrt(dx * dx + dz * dz);
            // Yaw comes from the horizontal direction, pitch from the rise over the horizontal
            // length; e.g. dx = 0, dz = 1, dy = 1 gives yaw 0 and pitch 45 degrees.
            GlStateManager.rotate((float) (Math.atan2(dx, dz) * 180.0D / Math.PI), 0.0F, 1.0F, 0.0F);
            GlStateManager.rotate((float) (Math.atan2(dy, horizontal) * 180.0D / Math.PI), 1.0F, 0.0F, 0.0F);
            // The quads are 8 by 4 units, so after this scale a shaft is 0.2 long and 0.1 wide.
            GlStateManager.scale(0.025F, 0.025F, 0.025F);
            for (int plane = 0; plane < 2; ++plane) {
                // The rotation accumulates, so the two quads stand at right angles to each other
                // and form a cross.
                GlStateManager.rotate(90.0F, 0.0F, 0.0F, 1.0F);
                // Mode 7 is GL_QUADS: the four vertices below make one quad.
                buffer.begin(7, VertexFormats.fogFormat);
                buffer.pos(-8.0D, -2.0D, 0.0D).tex(0.0D, 0.0D).endVertex();
                buffer.pos(0.0D, -2.0D, 0.0D).tex(0.25D, 0.0D).endVertex();
                buffer.pos(0.0D, 2.0D, 0.0D).tex(0.25D, 0.15625D).endVertex();
                buffer.pos(-8.0D, 2.0D, 0.0D).tex(0.0D, 0.15625D).endVertex();
                tessellator.draw();
            }
            GlStateManager.popMatrix();
        }
        RenderHelper.enableStandardItemLighting();
    }

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }
}
