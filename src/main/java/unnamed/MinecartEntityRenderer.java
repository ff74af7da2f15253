/*
 * Draws a minecart at its interpolated position. When the cart is on a rail, its position, yaw and
 * pitch are taken from rail points just ahead and behind. It is then rocked by hurt time and
 * damage, its display block is drawn scaled inside it, and finally the flipped model is drawn. All
 * transforms sit inside one push and pop, and super.doRender runs after with the adjusted
 * coordinates.
 */
package unnamed;

/**
 * The minecart: follows the rail it rolls on, rocks while hurt, and shows its display block inside.
 */
public class MinecartEntityRenderer extends EntityRenderer<Minecart> {
    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/minecart.png");
    public ModelBase model;

    public MinecartEntityRenderer(RenderManager renderManager) {
        super(renderManager);
        this.model = new MinecartModel(renderManager.minecraft);
        this.shadowSize = 0.5F;
    }

    @Override
    public void doRender(Minecart entity, double x, double y, double z, float entityYaw, float partialTicks) {
        GlStateManager.pushMatrix();
        this.bindEntityTexture(entity);
        // Interpolates between the last tick and now: last 10, now 11 and partialTicks 0.25 give
        // 10.25.
        double px = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * (double) partialTicks;
        double py = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * (double) partialTicks;
        double pz = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * (double) partialTicks;
        float pitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
        // A null point means the cart is off a rail, so the entity's own yaw and pitch are used.
        Vec3 point = entity.getRailPoint(px, py, pz);
        if (point != null) {
            // Turn along the rail between the points just behind and just ahead.
            Vec3 ahead = entity.moveOnRail(px, py, pz, 0.30000001192092896D);
            Vec3 behind = entity.moveOnRail(px, py, pz, -0.30000001192092896D);
            // At a rail end, a missing neighbour falls back to the centre point.
            if (ahead == null) {
                ahead = point;
            }
            if (behind == null) {
                behind = point;
            }
            // Shifts the draw offset onto the rail; the height is the mean of the points ahead and
            // behind, which tilts smoothly on slopes.
            x += point.x - px;
            y += (ahead.y + behind.y) / 2.0D - py;
            z += point.z - pz;
            Vec3 along = behind.add(-ahead.x, -ahead.y, -ahead.z);
            // When both neighbours fell back to the point, the vector is zero, so normalizing is
            // skipped and the earlier angles are kept.
            if (along.length() != 0.0D) {
                along = along.normalize();
                entityYaw = (float) (Math.atan2(along.z, along.x) * 180.0D / Math.PI);
                pitch = (float) (Math.atan(along.y) * 73.0D);
            }
        }
        // Lifts the body 0.375 above the entity's position.
        GlStateManager.translate((float) x, (float) y + 0.375F, (float) z);
        GlStateManager.rotate(180.0F - entityYaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(-pitch, 0.0F, 0.0F, 1.0F);
        // Rocking uses the remaining hurt time and damage, both reduced by partialTicks, with
        // damage floored at 0. The angle is sin(hurt) times hurt times damage over 10, signed by
        // the rocking direction, and there is no rocking once hurt reaches 0.
        float hurt = (float) entity.getHurtTime() - partialTicks;
        float damage = entity.getDamage() - partialTicks;
        if (damage < 0.0F) {
            damage = 0.0F;
        }
        if (hurt > 0.0F) {
            GlStateManager.rotate(MathHelper.sin(hurt) * hurt * damage / 10.0F * (float) entity.getRockingDirection(), 1.0F, 0.0F, 0.0F);
        }
        int offset = entity.getDisplayOffset();
        MutableBlockState tile = entity.getDisplayTile();
        // The block is drawn in its own matrix, bound to the block atlas and scaled to 0.75. The
        // offset moves it (offset minus 8) sixteenths up, so offset 6 gives -0.125.
        if (tile != null && tile.getRenderType() != BlockRenderType2.INVISIBLE) {
            GlStateManager.pushMatrix();
            this.bindTexture(IconRegistry.BLOCK_ATLAS);
            GlStateManager.scale(0.75F, 0.75F, 0.75F);
            GlStateManager.translate(-0.5F, (float) (offset - 8) / 16.0F, 0.5F);
            this.renderCartContents(entity, partialTicks, tile);
            GlStateManager.popMatrix();
            // The atlas binding replaced the cart texture, so the color is reset and the cart
            // texture is bound again before the body is drawn.
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            this.bindEntityTexture(entity);
        }
        GlStateManager.scale(-1.0F, -1.0F, 1.0F);
        // The -0.1 passed as ageInTicks is what MinecartModel uses to set the height of part 5,
        // giving 4.1.
        this.model.renderBody(entity, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);
        GlStateManager.popMatrix();
        // Called after popMatrix, so it gets the rail-adjusted x, y, z and yaw but none of the GL
        // transforms.
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }

    /** Draws the block shown inside the cart, lit by the cart's own brightness. */
    protected void renderCartContents(Minecart entity, float partialTicks, MutableBlockState tile) {
        GlStateManager.pushMatrix();
        this.renderManager.minecraft.getBlockRenderDispatcher().renderBlockAnimated(tile, entity.getBrightness());
        GlStateManager.popMatrix();
    }

    @Override
    protected NamespacedId getEntityTexture(Minecart entity) {
        return TEXTURE;
    }
}
