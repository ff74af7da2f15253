/*
 * Draws a chest block entity. It binds either the chest texture or a destroy-stage overlay, then
 * places and turns the model by the block's metadata. It eases the tile's interpolated lid angle
 * into the lid rotation, and finally restores the colour and matrix state it changed. Subclasses
 * can pass their own texture through the protected constructor and override getLidAngle.
 */
package unnamed;

/**
 * Chests: the chest model facing the block's direction, its lid opened by the tile's lid angle.
 */
public class ChestRenderer extends BlockEntityRenderer2 {
    private final NamespacedId texture;
    private final ChestModel model;

    public ChestRenderer(GameClient client) {
        this(client, new NamespacedId("textures/entity/chest/normal.png"));
    }

    protected ChestRenderer(GameClient client, NamespacedId texture) {
        super(client);
        this.texture = texture;
        this.model = new ChestModel(client);
    }

    @Override
    public void render(TileEntity2 tileEntity, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        // Without a world there is no metadata, so 0 is used, which falls to the default turn of 0
        // degrees below.
        int meta = tileEntity.hasWorld() ? tileEntity.getBlockMetadata() : 0;
        GlStateManager.enableDepth();
        GlStateManager.depthFunc(515);
        GlStateManager.depthMask(true);
        // For a destroy stage, the breaking texture is bound and a matrix is pushed and scaled by
        // 4 in x and y under a separate matrix mode. The matching pop at the end must run under
        // that same mode, or that stack stays one level deep.
        if (destroyStage >= 0) {
            this.bindTexture(destroyStages[destroyStage]);
            GlStateManager.matrixMode(5890);
            GlStateManager.pushMatrix();
            GlStateManager.scale(4.0F, 4.0F, 1.0F);
            GlStateManager.translate(0.0625F, 0.0625F, 0.0625F);
            GlStateManager.matrixMode(5888);
        } else {
            this.bindTexture(this.texture);
        }
        GlStateManager.pushMatrix();
        GlStateManager.enableRescaleNormal();
        GlStateManager.color(1.0F, 1.0F, 1.0F, alpha);
        // Starts one block up and one block along z, because the next scale flips y and z, so the
        // flipped model then fills the block's space.
        GlStateManager.translate((float) x, (float) y + 1.0F, (float) z + 1.0F);
        GlStateManager.scale(1.0F, -1.0F, -1.0F);
        // Turns the model about the block's centre: shift by half a block, rotate about y, then
        // shift back.
        GlStateManager.translate(0.5F, 0.5F, 0.5F);
        // Metadata 2..5: north, south, west, east.
        int angle = meta == 2 ? 180 : meta == 4 ? 90 : meta == 5 ? -90 : 0;
        GlStateManager.rotate((float) angle, 0.0F, 1.0F, 0.0F);
        GlStateManager.translate(-0.5F, -0.5F, -0.5F);
        // Cubic ease-out, open = 1 - (1 - a)^3 for lid angle a. With a = 0.5: 1 - 0.5 = 0.5, cubed
        // is 0.125, so open = 0.875 and the lid turns -0.875 * pi/2, about -1.37 radians. With a =
        // 1 the lid turns the full -pi/2.
        float open = 1.0F - this.getLidAngle(tileEntity, partialTicks);
        open = 1.0F - open * open * open;
        this.model.lid.rotateAngleX = -(open * ((float) Math.PI / 2F));
        this.model.render();
        GlStateManager.disableRescaleNormal();
        GlStateManager.popMatrix();
        // Resets the colour to opaque white, because the alpha passed in was applied to the global
        // colour state.
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        if (destroyStage >= 0) {
            GlStateManager.matrixMode(5890);
            GlStateManager.popMatrix();
            GlStateManager.matrixMode(5888);
        }
    }

    /** The lid's opening between ticks, 0 shut to 1 open. */
    protected float getLidAngle(TileEntity2 tileEntity, float partialTicks) {
        // Throws ClassCastException for any tile that is not a ChestTileEntity. Example:
        // prevLidAngle 0.2 and lidAngle 0.6 at partialTicks 0.5 give 0.2 + 0.4 * 0.5 = 0.4.
        ChestTileEntity chest = (ChestTileEntity) tileEntity;
        return chest.prevLidAngle + (chest.lidAngle - chest.prevLidAngle) * partialTicks;
    }
}
