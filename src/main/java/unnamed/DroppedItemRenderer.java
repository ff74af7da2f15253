/*
 * Draws a dropped stack as one to five copies of its item model. doRender seeds the shared Random
 * from the item, sets blend and alpha state and pushes a matrix. renderItemCopies then moves that
 * matrix to the entity, adds the bob and turn, and returns how many copies to draw. Each copy gets
 * its own pushed matrix for jitter and the ground transform, and flat models also step along z
 * between copies. Afterwards the outer matrix is popped, blending and alpha are turned off, the
 * blur setting is restored, and the superclass render runs last.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.util.vector.Vector3f;

public class DroppedItemRenderer extends EntityRenderer<DroppedItemEntity> {

    private final ItemRenderer itemModel;
    /**
     * This Random is shared across frames and reseeded in doRender before each use, so the scatter
     * offsets repeat from frame to frame.
     */
    private final Random random;

    public DroppedItemRenderer(final RenderManager renderManager, final ItemRenderer itemModel) {
        super(renderManager);
        this.random = new Random();
        this.itemModel = itemModel;
        this.shadowSize = 0.15f;
        this.shadowOpacity = 0.75f;
    }

    /**
     * Maps stack size to the number of model copies drawn: 1 up to count 1, 2 for 2-16, 3 for
     * 17-32, 4 for 33-48 and 5 above that. A count of 64 gives 5.
     */
    private int getCopyCount(final ItemStack2 stack) {
        final int count = stack.getCount();
        int copies = 1;
        if (count > 48) {
            copies = 5;
        }
        else if (count > 32) {
            copies = 4;
        }
        else if (count > 16) {
            copies = 3;
        }
        else if (count > 1) {
            copies = 2;
        }
        return copies;
    }

    @Override
    public void doRender(final DroppedItemEntity entity, final double dx, final double dy, final double dz, final float entityYaw, final float partialTicks) {
        final ItemStack2 stack = entity.getItem();
        final Random random = this.random;
        // Seeding from item id plus metadata gives the same scatter offsets every frame for the
        // same item, so the copies don't jitter. Empty stacks use a fixed seed.
        random.setSeed(stack.isEmpty() ? 187 : BaseItem.getIdFromItem(stack.getItem()) + stack.getMetadata());
        GlTexture texture = null;
        // texture stays null when binding fails, and the blur restore at the end is then skipped.
        if (this.bindEntityTexture(entity)) {
            texture = this.renderManager.textureManager.getTexture(this.getEntityTexture(entity));
            texture.setBlurMipmap(false, false);
        }
        final ItemRenderer itemModel = this.itemModel;
        GlStateManager.enableBlend();
        // 516 is GL_GREATER, so pixels with alpha at or below 0.1 are discarded.
        GlStateManager.alphaFunc(516, 0.1f);
        GlStateManager.enableAlpha();
        RenderHelper.disableStandardItemLighting();
        GlStateManager.tryBlendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
        GlStateManager.pushMatrix();
        // The model is picked from the stack and the world, with no holding entity.
        final BakedModel2 model = itemModel.getModel(stack, entity.world, (EntityLivingBase2)null);
        // This call also applies the entity translation, bob and rotation. It returns 0 for an
        // empty stack, so the loop below draws nothing.
        final int copies = this.renderItemCopies(entity, dx, dy, dz, partialTicks, model);
        final ItemTransforms transforms = model.getItemTransforms();
        // The ground transform's scale sizes the z step between flat copies, so a model that is
        // scaled down on the ground also stacks more tightly.
        final Vector3f vector3f = transforms.getTransform(TransformType.GROUND).scale;
        final float x = vector3f.x;
        final float y = vector3f.y;
        final float z = vector3f.z;
        final boolean gui3d = model.isGui3d();
        // Flat models are stacked along z. The pile first steps back by half its depth, then each
        // copy advances 0.09375*z. With 3 copies the start offset is -0.09375*z, which centres the
        // stack.
        if (!gui3d) {
            // f7 and f8 are always zero, so only z gets an offset: 3 copies with a z scale of 1
            // move back by 0.09375.
            final float f7 = -0.0f * (copies - 1) * 0.5f;
            final float f8 = -0.0f * (copies - 1) * 0.5f;
            final float f9 = -0.09375f * (copies - 1) * 0.5f;
            GlStateManager.translate(f7 * x, f8 * y, f9 * z);
        }
        if (this.renderOutlines) {
            GlStateManager.enableLightmap();
            // In outline mode the lightmap is turned on and set to the entity's own brightness for
            // the copies, and it is restored after the loop.
            GlStateManager.setBrightness(this.getBrightnessForRender(entity));
        }
        // Copy 0 is never jittered. Later copies get a random offset of up to ±0.15 on each axis
        // (3D), or up to ±0.075 in x and y only (flat).
        for (int i = 0; i < copies; ++i) {
            GlStateManager.pushMatrix();
            // 3D copies take their jitter from the same seeded sequence, so copy i lands in the
            // same place every frame.
            if (gui3d) {
                if (i > 0) {
                    final float f10 = (random.nextFloat() * 2.0f - 1.0f) * 0.15f;
                    final float f11 = (random.nextFloat() * 2.0f - 1.0f) * 0.15f;
                    final float f12 = (random.nextFloat() * 2.0f - 1.0f) * 0.15f;
                    GlStateManager.translate(f10, f11, f12);
                }
                transforms.apply(TransformType.GROUND);
                itemModel.renderItem(stack, model);
                // This push/pop limits the jitter and the ground transform to one copy. The
                // flat-model z step below sits outside it, so it accumulates from copy to copy.
                GlStateManager.popMatrix();
            }
            else {
                if (i > 0) {
                    final float f10 = (random.nextFloat() * 2.0f - 1.0f) * 0.15f * 0.5f;
                    final float f11 = (random.nextFloat() * 2.0f - 1.0f) * 0.15f * 0.5f;
                    final float f12 = 0.0f;
                    GlStateManager.translate(f10, f11, f12);
                }
                transforms.apply(TransformType.GROUND);
                itemModel.renderItem(stack, model);
                GlStateManager.popMatrix();
                // Each flat copy moves the next one 0.09375*z further along z; with a z scale of
                // 0.5 that is 0.046875 per copy.
                GlStateManager.translate(0.0f * x, 0.0f * y, 0.09375f * z);
            }
        }
        if (this.renderOutlines) {
            GlStateManager.disableLightmap();
            GlStateManager.restoreLightmap();
        }
        GlStateManager.popMatrix();
        GlStateManager.disableBlend();
        GlStateManager.disableAlpha();
        this.bindEntityTexture(entity);
        if (texture != null) {
            // Restores the blur setting that was switched off before drawing, but only when a
            // texture was fetched.
            texture.restoreLastBlurMipmap();
        }
        super.doRender(entity, dx, dy, dz, entityYaw, partialTicks);
    }

    @Override
    protected TypedResourceLocation getEntityTexture(final DroppedItemEntity entity) {
        // The same atlas is returned for every stack.
        return IconRegistry.BLOCK_ATLAS;
    }

    /**
     * Relies on the matrix pushed in render. Every translation and rotation here is undone by the
     * pop at the end of render.
     */
    private int renderItemCopies(final DroppedItemEntity entity, final double dx, final double dy, final double dz, final float partialTicks, final BakedModel2 model) {
        final ItemStack2 stack = entity.getItem();
        if (stack.isEmpty()) {
            return 0;
        }
        final boolean gui3d = model.isGui3d();
        final int copies = this.getCopyCount(stack);
        final boolean fancy = GameSettings.fancyGraphics;
        // f2 lifts the item by a quarter of the ground transform's y translation, and it is
        // applied only in fancy mode.
        final float f2 = 0.25f * model.getItemTransforms().getTransform(TransformType.GROUND).translation.y;
        // The bob height ranges from 0.0 to 0.2 (sin*0.1+0.1) and repeats about every 63 ticks.
        // spin shifts the phase for each entity.
        final float f5 = fancy ? (MathHelper.sin((entity.getAge() + partialTicks) / 10.0f + entity.spin) * 0.1f + 0.1f) : 0.0f;
        if (fancy) {
            GlStateManager.translate((float)dx, (float)dy + f5 + f2, (float)dz);
        }
        else {
            // Without fancy graphics there is no bob, no lift and no spin over time.
            GlStateManager.translate((float)dx, (float)dy, (float)dz);
        }
        // Only 3D models, or any model while a render target is set, get turned here.
        if (gui3d || this.renderManager.options != null) {
            if (fancy) {
                // The angle in radians, (age/20 + spin), is converted to degrees with 57.295776;
                // one full turn takes about 126 ticks.
                final float f3 = ((entity.getAge() + partialTicks) / 20.0f + entity.spin) * 57.295776f;
                GlStateManager.rotate(f3, 0.0f, 1.0f, 0.0f);
            }
            else {
                // Lays the item flat: lifted 0.05, tipped 90° about x, then turned by spin*360
                // degrees about z.
                GlStateManager.translate(0.0f, 0.05f, 0.0f);
                GlStateManager.rotate(90.0f, 1.0f, 0.0f, 0.0f);
                GlStateManager.rotate(entity.spin * 360.0f, 0.0f, 0.0f, 1.0f);
            }
        }
        // The GL colour is reset to opaque white so that a colour left by earlier drawing does not
        // tint the item.
        GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
        return copies;
    }

}
