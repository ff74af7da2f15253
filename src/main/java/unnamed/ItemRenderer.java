/*
 * Both the world or hand path and the GUI path end in renderItem(stack, model). The first applies
 * the model's transform for a TransformType, while the GUI path first positions a 16-pixel slot.
 * Overlays are drawn separately, after the item. Models come from itemModels keyed only by the
 * stack, and tint colours come from itemColors, which is filled from the block tints at
 * construction. The public zLevel lifts GUI items in depth.
 */
package unnamed;

import java.util.List;

/**
 * Draws item stacks: in the world and in hands through their models' display transforms, in GUIs
 * at 16x16 with the count and the durability bar, and with the enchantment glint.
 */
public class ItemRenderer {
    private static final NamespacedId GLINT = new NamespacedId("textures/misc/enchanted_item_glint.png");
    private final TextureManager textureManager;
    /**
     * The tint registry is given the block tint registry in the constructor before any lookup.
     */
    private final ItemTintRegistry itemColors = new ItemTintRegistry();
    private final ItemModel itemModels = new ItemModel();
    /**
     * Added to the base depth of 100 in renderItemIntoGUI.
     */
    public float zLevel;

    public ItemRenderer(TextureManager textureManager, BlockTintRegistry blockColors) {
        this.textureManager = textureManager;
        this.itemColors.registerTints(blockColors);
    }

    private ItemStackRenderer builtInRenderer;

    /** Chests, banners, shields and heads draw through their block-entity renderers. */
    private ItemStackRenderer builtIn() {
        // Created lazily, on the first model that needs the built-in renderer, from the GameClient
        // instance.
        if (this.builtInRenderer == null) {
            this.builtInRenderer = new ItemStackRenderer(GameClient.getInstance());
        }
        return this.builtInRenderer;
    }

    public ItemModel getItemModelMesher() {
        return this.itemModels;
    }

    /**
     * The world and entity arguments are ignored, so the model depends only on the stack.
     */
    public BakedModel2 getModel(ItemStack2 stack, World2 world, EntityLivingBase2 entity) {
        return this.itemModels.getModel(stack);
    }

    public boolean hasBlockModel(ItemStack2 stack) {
        return this.itemModels.getModel(stack).isGui3d();
    }

    public void renderItem(ItemStack2 stack, TransformType transform) {
        if (!stack.isEmpty()) {
            this.renderItemModel(stack, this.getModel(stack, null, null), transform, false);
        }
    }

    public void renderItemModel(ItemStack2 stack, EntityLivingBase2 entity, TransformType transform, boolean leftHand) {
        // A null entity draws nothing, the same as an empty stack.
        if (!stack.isEmpty() && entity != null) {
            this.renderItemModel(stack, this.getModel(stack, entity.world, entity), transform, leftHand);
        }
    }

    private void renderItemModel(ItemStack2 stack, BakedModel2 model, TransformType transform, boolean leftHand) {
        this.textureManager.bindTexture(IconRegistry.BLOCK_ATLAS);
        GlStateManager.enableRescaleNormal();
        GlStateManager.alphaFunc(516, 0.1F);
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(770, 771);
        GlStateManager.pushMatrix();
        // The display transform for this TransformType is applied inside the push/pop, so it does
        // not leak to later draws. leftHand is passed on to apply.
        model.getItemTransforms().getTransform(transform).apply(leftHand);
        this.renderItem(stack, model);
        GlStateManager.popMatrix();
        GlStateManager.disableRescaleNormal();
        GlStateManager.disableBlend();
    }

    /** Draws the model centred on the origin (its quads span 0..1). */
    public void renderItem(ItemStack2 stack, BakedModel2 model) {
        if (stack.isEmpty()) {
            return;
        }
        GlStateManager.pushMatrix();
        GlStateManager.translate(-0.5F, -0.5F, -0.5F);
        // Built-in models are drawn by builtIn() with a white colour and get no glint. Only quad
        // models can be enchanted-glinted.
        if (model.isBuiltInRenderer()) {
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.enableRescaleNormal();
            this.builtIn().renderItem(stack);
        } else {
            this.renderModel(model, -1, stack);
            if (stack.isItemEnchanted()) {
                this.renderGlint(model);
            }
        }
        GlStateManager.popMatrix();
    }

    private void renderModel(BakedModel2 model, int color, ItemStack2 stack) {
        Tessellator tessellator = GameClient.getInstance().tessellator;
        BufferBuilder buffer = tessellator.getBuffer();
        buffer.begin(7, VertexFormats.itemFormat);
        // The quads for each face direction and then the quads with no face all go into one buffer
        // and are drawn once, with seed 0.
        for (Direction side : Direction.VALUES) {
            this.renderQuads(buffer, model.getQuads(null, side, 0L), color, stack);
        }
        this.renderQuads(buffer, model.getQuads(null, null, 0L), color, stack);
        tessellator.draw();
    }

    private void renderQuads(BufferBuilder buffer, List<BakedQuad> quads, int color, ItemStack2 stack) {
        // Per-quad tinting happens only when the colour is -1 and the stack is non-empty. The
        // glint passes a fixed colour and EMPTY, so it is never tinted.
        boolean tinted = color == -1 && !stack.isEmpty();
        for (BakedQuad quad : quads) {
            int quadColor = color;
            if (tinted && quad.hasTintIndex()) {
                // OR-ing in 0xFF000000 makes the alpha byte opaque. For example, a tint of
                // 0x3F76E4 becomes 0xFF3F76E4, whose red is 63/255 ≈ 0.247. A tint of 0xFFFFFF
                // becomes -1 and leaves the baked colour in place.
                quadColor = this.itemColors.getColor(stack, quad.getTintIndex()) | 0xFF000000;
            }
            buffer.addVertexData(quad.getVertexData());
            // A colour of -1 keeps the vertex colours already in the quad data.
            if (quadColor != -1) {
                buffer.putColorRGB_F4((float) (quadColor >> 16 & 255) / 255.0F, (float) (quadColor >> 8 & 255) / 255.0F, (float) (quadColor & 255) / 255.0F);
            }
            // A quad with no face gets an upward normal.
            Direction face = quad.getFace() != null ? quad.getFace() : Direction.UP;
            buffer.putNormal((float) face.getXOffset(), (float) face.getYOffset(), (float) face.getZOffset());
        }
    }

    private void renderGlint(BakedModel2 model) {
        // Depth writes are turned off so that the two glint passes do not change the depth buffer.
        // Every setting changed here is restored after the loop.
        GlStateManager.depthMask(false);
        GlStateManager.depthFunc(514);
        GlStateManager.disableLighting();
        GlStateManager.blendFunc(768, 1);
        this.textureManager.bindTexture(GLINT);
        // The scale, translate and rotate in the loop act on the matrix mode chosen here. Mode
        // 5888 is set back at the end.
        GlStateManager.matrixMode(5890);
        for (int pass = 0; pass < 2; ++pass) {
            GlStateManager.pushMatrix();
            GlStateManager.scale(8.0F, 8.0F, 8.0F);
            // Each pass scrolls through one period: 3000 ms for pass 0 and 4873 ms for pass 1,
            // divided by 8. For example, 1500 ms into pass 0 gives 0.5 / 8 = 0.0625. Pass 1 moves
            // the opposite way and is rotated 10° instead of −50°.
            float scroll = (float) (System.currentTimeMillis() % (pass == 0 ? 3000L : 4873L)) / (pass == 0 ? 3000.0F : 4873.0F) / 8.0F;
            GlStateManager.translate(pass == 0 ? scroll : -scroll, 0.0F, 0.0F);
            GlStateManager.rotate(pass == 0 ? -50.0F : 10.0F, 0.0F, 0.0F, 1.0F);
            this.renderModel(model, 0xFF8040CC, ItemStack2.EMPTY);
            GlStateManager.popMatrix();
        }
        GlStateManager.matrixMode(5888);
        GlStateManager.blendFunc(770, 771);
        GlStateManager.enableLighting();
        GlStateManager.depthFunc(515);
        GlStateManager.depthMask(true);
        // The atlas is bound again because the glint texture replaced it.
        this.textureManager.bindTexture(IconRegistry.BLOCK_ATLAS);
    }

    public void renderItemIntoGUI(ItemStack2 stack, int x, int y) {
        if (stack.isEmpty()) {
            return;
        }
        BakedModel2 model = this.getModel(stack, null, null);
        GlStateManager.pushMatrix();
        this.textureManager.bindTexture(IconRegistry.BLOCK_ATLAS);
        GlStateManager.enableRescaleNormal();
        GlStateManager.enableAlpha();
        GlStateManager.alphaFunc(516, 0.1F);
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(770, 771);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        // The slot origin is placed at depth 100 + zLevel and moved by 8 pixels to its centre. The
        // Y axis is flipped, and the scale of 16 makes the model's unit size fill 16 pixels.
        GlStateManager.translate((float) x, (float) y, 100.0F + this.zLevel);
        GlStateManager.translate(8.0F, 8.0F, 0.0F);
        GlStateManager.scale(1.0F, -1.0F, 1.0F);
        GlStateManager.scale(16.0F, 16.0F, 16.0F);
        ItemTransforms.Transform gui = model.getItemTransforms().gui;
        // A model's own GUI transform takes precedence. Only identity-GUI models get the fixed
        // block view or a flat, unlit view.
        if (gui != ItemTransforms.Transform.IDENTITY) {
            if (model.isGui3d()) {
                GlStateManager.enableLighting();
            } else {
                GlStateManager.disableLighting();
            }
            gui.apply(false);
        } else if (model.isGui3d()) {
            // Blocks are shown turned, from above and to the side.
            GlStateManager.enableLighting();
            GlStateManager.rotate(30.0F, 1.0F, 0.0F, 0.0F);
            GlStateManager.rotate(225.0F, 0.0F, 1.0F, 0.0F);
            // The turned block is shrunk to 0.625 so that it fits within the slot.
            GlStateManager.scale(0.625F, 0.625F, 0.625F);
        } else {
            GlStateManager.disableLighting();
        }
        this.renderItem(stack, model);
        GlStateManager.disableAlpha();
        GlStateManager.disableRescaleNormal();
        GlStateManager.disableLighting();
        GlStateManager.popMatrix();
    }

    /**
     * These four overloads ignore the entity and draw exactly what renderItemIntoGUI draws.
     */
    public void renderItemIntoGui(EntityLivingBase2 entity, ItemStack2 stack, int x, int y) {
        this.renderItemIntoGUI(stack, x, y);
    }

    public void renderItemAndEffectIntoGUI(EntityLivingBase2 entity, ItemStack2 stack, int x, int y) {
        this.renderItemIntoGUI(stack, x, y);
    }

    public void renderItemAndEffectIntoGui(EntityLivingBase2 entity, ItemStack2 stack, int x, int y) {
        this.renderItemIntoGUI(stack, x, y);
    }

    public void renderItemAndEffect(Entity2 entity, ItemStack2 stack, int x, int y) {
        this.renderItemIntoGUI(stack, x, y);
    }

    public void renderItemOverlays(FontRenderer font, ItemStack2 stack, int x, int y) {
        this.renderItemOverlayIntoGUI(font, stack, x, y, null);
    }

    /** The stack count (or the given text) at the slot's bottom right, and the durability bar. */
    public void renderItemOverlayIntoGUI(FontRenderer font, ItemStack2 stack, int x, int y, String text) {
        if (stack.isEmpty()) {
            return;
        }
        // A count of 1 shows no label unless text is given.
        if (stack.getCount() != 1 || text != null) {
            String label = text == null ? String.valueOf(stack.getCount()) : text;
            GlStateManager.disableLighting();
            GlStateManager.disableDepth();
            GlStateManager.disableBlend();
            // The label's right edge ends at x + 17. For example, a label 12 pixels wide starts at
            // x + 5, on the baseline y + 9.
            font.drawStringWithShadow(label, (float) (x + 19 - 2 - font.getStringWidth(label)), (float) (y + 6 + 3), 16777215);
            GlStateManager.enableLighting();
            GlStateManager.enableDepth();
            GlStateManager.enableBlend();
        }
        if (stack.isItemDamaged()) {
            GlStateManager.disableLighting();
            GlStateManager.disableDepth();
            GlStateManager.disableTexture2D();
            GlStateManager.disableAlpha();
            GlStateManager.disableBlend();
            Tessellator tessellator = GameClient.getInstance().tessellator;
            BufferBuilder buffer = tessellator.getBuffer();
            // Health is the fraction of durability left. The bar width is round(13 × health), and
            // the hue is health / 3, running from green at full health to red at zero. For
            // example, 25 damage out of 100 gives 0.75, a width of round(9.75) = 10 and a hue of
            // 0.25.
            float health = 1.0F - (float) stack.getItemDamage() / (float) stack.getMaxDamage();
            int width = Math.round(13.0F * health);
            int color = java.awt.Color.HSBtoRGB(Math.max(0.0F, health) / 3.0F, 1.0F, 1.0F);
            // A black 13×2 background is drawn first, then the coloured bar only 1 pixel high on
            // its top row.
            this.drawRect(buffer, x + 2, y + 13, 13, 2, 0, 0, 0, 255);
            this.drawRect(buffer, x + 2, y + 13, width, 1, color >> 16 & 255, color >> 8 & 255, color & 255, 255);
            GlStateManager.enableBlend();
            GlStateManager.enableAlpha();
            GlStateManager.enableTexture2D();
            GlStateManager.enableLighting();
            GlStateManager.enableDepth();
        }
    }

    /**
     * Each rectangle begins and draws its own batch, so the buffer must not be mid-batch when this
     * is called.
     */
    private void drawRect(BufferBuilder buffer, int x, int y, int width, int height, int red, int green, int blue, int alpha) {
        buffer.begin(7, VertexFormats.lineFormat);
        buffer.pos((double) x, (double) y, 0.0D).color(red, green, blue, alpha).endVertex();
        buffer.pos((double) x, (double) (y + height), 0.0D).color(red, green, blue, alpha).endVertex();
        buffer.pos((double) (x + width), (double) (y + height), 0.0D).color(red, green, blue, alpha).endVertex();
        buffer.pos((double) (x + width), (double) y, 0.0D).color(red, green, blue, alpha).endVertex();
        GameClient.getInstance().tessellator.draw();
    }
}
