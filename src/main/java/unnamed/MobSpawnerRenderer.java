/*
 * A block entity renderer for spawners. render casts to MobSpawnerBlockEntity, and the logic's
 * display entity is drawn shrunk to fit, raised, spinning and tilted over the block centre.
 * Nothing is drawn when the logic has no entity.
 */
package unnamed;

/**
 * Draws the entity shown inside a spawner, spinning above the block centre.
 */
public final class MobSpawnerRenderer extends BlockEntityRenderer2
{
    public MobSpawnerRenderer(GameClient client) { super(client); }

    public void renderFloatingItem(MobSpawnerBlockEntity blockEntitySpawner, double x, double y, double z, float partialTicks, int destroyStage, float alpha)
    {
        GlStateManager.pushMatrix();
        // Moves to the block centre in X and Z. The push and pop confine all following transforms
        // to this draw.
        GlStateManager.translate((float)x + 0.5F, (float)y, (float)z + 0.5F);
        // The original x, y and z go on to the entity; the placement itself comes from the matrix.
        renderItemStack(this.client, blockEntitySpawner.getSpawnerLogic(), x, y, z, partialTicks);
        GlStateManager.popMatrix();
    }

    /**
     * Does nothing when the spawner has no rendered entity.
     */
    private static void renderItemStack(GameClient client, MobSpawnerLogic logic, double x, double y, double z, float partialTicks)
    {
        Entity2 entity = logic.getRenderedEntity();

        if (entity != null)
        {
            // The base scale of 0.53125 is divided by the larger of xScale and yScale when that
            // exceeds 1. For example, a maximum of 2 gives 0.265625.
            float scale = 0.53125F;
            float max = Math.max(entity.width.get(), entity.height.get());

            if (max > 1.0D)
            {
                scale /= max;
            }

            // GL applies these in reverse to the vertices: the entity is scaled, tilted 30
            // degrees, lowered 0.2, spun about Y, and then raised 0.4.
            GlStateManager.translate(0.0F, 0.4F, 0.0F);
            // Rotation is interpolated between the previous and current values, then multiplied by
            // 10 to get degrees.
            GlStateManager.rotate((float)(logic.getPrevRotation() + (logic.getRotation() - logic.getPrevRotation()) * (double)partialTicks) * 10.0F, 0.0F, 1.0F, 0.0F);
            GlStateManager.translate(0.0F, -0.2F, 0.0F);
            GlStateManager.rotate(-30.0F, 1.0F, 0.0F, 0.0F);
            GlStateManager.scale(scale, scale, scale);
            // The entity is drawn at 0,0,0 with no extra yaw, so all placement comes from the
            // current matrix.
            entity.setPositionAndRotation(x, y, z, 0.0F, 0.0F);
            client.getRenderManager().renderEntity(entity, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks, false);
        }
    }

    @Override
    public void render(TileEntity2 tileEntity,
                       double x, double y, double z,
                       float partialTicks, int destroyStage, float alpha) {
        // Passing any other block entity type throws ClassCastException.
        renderFloatingItem((MobSpawnerBlockEntity) tileEntity, x, y, z, partialTicks, destroyStage, alpha);
    }
}
