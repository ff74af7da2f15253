/*
 * Renders a shulker box block entity. It reads the facing from the block state and binds either
 * the break-progress texture or the colour texture. It then sets up a transform that flips,
 * slightly shrinks and orients the model before drawing the shell and the lifted, turned lid. GL
 * state changed here is restored at the end, including the texture matrix pushed for the break
 * overlay. render casts the generic block entity and passes it on.
 */
package unnamed;

import java.util.OptionalInt;

/**
 * Draws a shulker box facing its block state's direction, with its lid raised by the open
 * progress.
 */
public final class ShulkerBoxRenderer extends BlockEntityRenderer2
{
    public ShulkerBoxModel model;

    public ShulkerBoxModel getModel()
    {
        return this.model;
    }

    public ShulkerBoxRenderer(GameClient client, ShulkerBoxModel model)
    {
        super(client);
        this.model = model;
    }

    public void renderShulker(ShulkerBoxTileEntity shulkerBoxTileEntity, double x, double y, double z, float partialTicks, int destroyStage, float alpha)
    {
        // Defaults to UP when the box is not in a world or the block there is not a shulker box.
        Direction facing = Direction.UP;
        if (shulkerBoxTileEntity.isInWorld())
        {
            MutableBlockState state = this.getWorld().getBlockState(shulkerBoxTileEntity.getX(), shulkerBoxTileEntity.getY(), shulkerBoxTileEntity.getZ());
            if (state.getOwnerBlock() instanceof ShulkerBoxBlock)
            {
                facing = state.<Direction>getPropertyValue(ShulkerBoxBlock.FACING);
            }
        }

        GlStateManager.enableDepth();
        GlStateManager.depthFunc(515);
        GlStateManager.depthMask(true);
        GlStateManager.enableRescaleNormal();
        EnumDyeColor color = shulkerBoxTileEntity.getColor();
        OptionalInt customColor = shulkerBoxTileEntity.getCustomColor();

        // A custom colour uses the white texture, which is then tinted by setGlColorIfPresent.
        if (customColor.isPresent())
        {
            color = EnumDyeColor.WHITE;
        }

        if (destroyStage >= 0)
        {
            // The break overlay pushes a matrix under mode 5890. That push must be matched by the
            // pop under 5890 at the end of the method.
            this.bindTexture(destroyStages[destroyStage]);
            GlStateManager.matrixMode(5890);
            GlStateManager.pushMatrix();
            GlStateManager.scale(4.0F, 4.0F, 1.0F);
            GlStateManager.translate(0.0625F, 0.0625F, 0.0625F);
            GlStateManager.matrixMode(5888);
        }
        else
        {
            // The texture array is indexed by colour id.
            this.bindTexture(ShulkerTextures.colorTextures[color.getId()]);
        }

        // Paired with the popMatrix after the lid is drawn, so the transforms below do not carry
        // into later draws.
        GlStateManager.pushMatrix();
        GlStateManager.enableAlpha();

        // Alpha is applied only without a break overlay.
        if (destroyStage < 0)
        {
            GlStateManager.color(1.0F, 1.0F, 1.0F, alpha);
        }

        ClientUtil.setGlColorIfPresent(customColor);
        // Moves to the block centre; the 1.5 matches the model's pivot of 24 units at the 1/16
        // scale used below, 24 * 0.0625 = 1.5.
        GlStateManager.translate((float)x + 0.5F, (float)y + 1.5F, (float)z + 0.5F);
        // Flips y and z so the model, whose boxes extend toward negative y from that pivot, stands
        // upright.
        GlStateManager.scale(1.0F, -1.0F, -1.0F);
        // Translating by 1, scaling by 0.9995 and translating back shrinks the model slightly
        // about that point, not about the origin.
        GlStateManager.translate(0.0F, 1.0F, 0.0F);
        GlStateManager.scale(0.9995F, 0.9995F, 0.9995F);
        GlStateManager.translate(0.0F, -1.0F, 0.0F);

        // Each case rotates the upright box so its lid faces the block state's direction, and its
        // translation keeps the rotated box within the same block space; UP needs no change.
        switch (facing)
        {
            case DOWN:
                GlStateManager.translate(0.0F, 2.0F, 0.0F);
                GlStateManager.rotate(180.0F, 1.0F, 0.0F, 0.0F);
                break;
            case UP:
                break;
            case NORTH:
                GlStateManager.translate(0.0F, 1.0F, 1.0F);
                GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
                GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
                break;
            case SOUTH:
                GlStateManager.translate(0.0F, 1.0F, -1.0F);
                GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
                break;
            case WEST:
                GlStateManager.translate(-1.0F, 1.0F, 0.0F);
                GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
                GlStateManager.rotate(-90.0F, 0.0F, 0.0F, 1.0F);
                break;
            case EAST:
                GlStateManager.translate(1.0F, 1.0F, 0.0F);
                GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
                GlStateManager.rotate(90.0F, 0.0F, 0.0F, 1.0F);
        }

        // 0.0625 is 1/16, which converts the model's units to blocks.
        this.model.body.render(0.0625F);
        // The lid rises by progress * 0.5 and turns 270 * progress degrees. At progress 1, that is
        // 0.5 up and a 270-degree turn.
        GlStateManager.translate(0.0F, -shulkerBoxTileEntity.getProgress(partialTicks) * 0.5F, 0.0F);
        GlStateManager.rotate(270.0F * shulkerBoxTileEntity.getProgress(partialTicks), 0.0F, 1.0F, 0.0F);
        this.model.head.render(0.0625F);
        GlStateManager.disableRescaleNormal();
        GlStateManager.disableAlpha();
        GlStateManager.popMatrix();
        // Resets the colour so the tint and alpha do not carry into later draws.
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);

        if (destroyStage >= 0)
        {
            GlStateManager.matrixMode(5890);
            GlStateManager.popMatrix();
            GlStateManager.matrixMode(5888);
        }
    }

    @Override
    public void render(TileEntity2 tileEntity,
                       double x, double y, double z,
                       float partialTicks, int destroyStage, float alpha) {
        // Any block entity that is not a ShulkerBoxTileEntity makes this cast throw
        // ClassCastException.
        renderShulker((ShulkerBoxTileEntity) tileEntity, x, y, z, partialTicks, destroyStage, alpha);
    }
}
