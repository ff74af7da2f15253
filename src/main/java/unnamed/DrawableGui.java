/*
 * Draws 2D GUI primitives by filling one quad into the tessellator's buffer and drawing it at
 * once; each method sets the GL blend, texture and shading state it needs and restores part of it
 * afterwards. Instance methods get the tessellator from getTessellator, while the static variants
 * take one from the caller and so work without an instance. None of the textured draws binds a
 * texture: they sample whatever is bound. Line helpers funnel into drawRect, and the int textured
 * helpers into drawScaledTexturedRect.
 */
package unnamed;

/**
 * Base of everything drawn in screen space: rectangles, gradients, lines, strings and textured
 * quads, all at the current zLevel. Drawing goes through tessellator, which the owner may set;
 * until then the client's own tessellator is used.
 */
public abstract class DrawableGui {
    public static final NamespacedId iconsTexture = new NamespacedId("textures/gui/icons.png");
    public static final NamespacedId statsIconsLocation = new NamespacedId("textures/gui/container/stats_icons.png");
    public static final NamespacedId optionsBackground = new NamespacedId("textures/gui/options_background.png");

    /**
     * This stays null until it is first needed; getTessellator then fills it from the client and
     * keeps that instance.
     */
    public Tessellator tessellator;
    public float zLevel;

    protected Tessellator getTessellator() {
        if (this.tessellator == null) {
            this.tessellator = GameClient.getInstance().tessellator;
        }
        return this.tessellator;
    }

    /** Draws a line one pixel high from startX to endX (either order) at y. */
    protected void drawHorizontalLine(int startX, int endX, int y, int color) {
        if (endX < startX) {
            int i = startX;
            startX = endX;
            endX = i;
        }
        // endX+1 makes both ends inclusive: a line from 2 to 5 fills x from 2 up to 6, covering
        // pixels 2, 3, 4 and 5.
        this.drawRect(startX, y, endX + 1, y + 1, color);
    }

    /** Draws a line one pixel wide at x between startY and endY, both ends excluded. */
    protected void drawVerticalLine(int x, int startY, int endY, int color) {
        if (endY < startY) {
            int i = startY;
            startY = endY;
            endY = i;
        }
        // A line from 2 to 5 fills y from 3 up to 5, so only rows 3 and 4 are covered; ends one
        // apart, such as 2 and 3, give an empty rectangle.
        this.drawRect(x, startY + 1, x + 1, endY, color);
    }

    public void drawRect(int left, int top, int right, int bottom, int color) {
        drawRect(this.getTessellator(), left, top, right, bottom, color);
    }

    /** Fills a rectangle with an ARGB colour; the corners may come in any order. */
    public static void drawRect(Tessellator tessellator, int left, int top, int right, int bottom, int color) {
        // After these swaps left is the larger x and top the larger y, so the four vertices below
        // always come in the same turning order, whichever corners were given.
        if (left < right) {
            int i = left;
            left = right;
            right = i;
        }
        if (top < bottom) {
            int j = top;
            top = bottom;
            bottom = j;
        }
        // The channels come from an ARGB int: 0x80FF0000 gives alpha of about 0.5, red 1, green 0
        // and blue 0. A colour with no alpha byte, such as 0xFF0000, has alpha 0 and blends to
        // nothing.
        float a = (float) (color >> 24 & 255) / 255.0F;
        float r = (float) (color >> 16 & 255) / 255.0F;
        float g = (float) (color >> 8 & 255) / 255.0F;
        float b = (float) (color & 255) / 255.0F;
        BufferBuilder buffer = tessellator.getBuffer();
        GlStateManager.enableBlend();
        GlStateManager.disableTexture2D();
        // Colour uses standard alpha blending (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA), and the
        // destination alpha is replaced by the source alpha (GL_ONE, GL_ZERO).
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        GlStateManager.color(r, g, b, a);
        // No vertex carries a colour, so the fill is the GL current colour set above, and that
        // colour is still set after this method returns. The quad is drawn at z 0, not at zLevel.
        buffer.begin(7, VertexFormats.skyFormat);
        buffer.pos((double) left, (double) bottom, 0.0D).endVertex();
        buffer.pos((double) right, (double) bottom, 0.0D).endVertex();
        buffer.pos((double) right, (double) top, 0.0D).endVertex();
        buffer.pos((double) left, (double) top, 0.0D).endVertex();
        tessellator.draw();
        // Texturing is always re-enabled and blending always disabled on return, whatever their
        // state was before the call.
        GlStateManager.enableTexture2D();
        GlStateManager.disableBlend();
    }

    /** Fills a rectangle with a vertical gradient from startColor (top) to endColor (bottom). */
    public void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor) {
        // startColor goes to the two top vertices and endColor to the two bottom ones, so
        // 0xFF000000 to 0x00000000 fades from opaque black at the top to clear at the bottom.
        float a1 = (float) (startColor >> 24 & 255) / 255.0F;
        float r1 = (float) (startColor >> 16 & 255) / 255.0F;
        float g1 = (float) (startColor >> 8 & 255) / 255.0F;
        float b1 = (float) (startColor & 255) / 255.0F;
        float a2 = (float) (endColor >> 24 & 255) / 255.0F;
        float r2 = (float) (endColor >> 16 & 255) / 255.0F;
        float g2 = (float) (endColor >> 8 & 255) / 255.0F;
        float b2 = (float) (endColor & 255) / 255.0F;
        GlStateManager.disableTexture2D();
        GlStateManager.enableBlend();
        // The alpha test is turned off so nearly transparent parts of the gradient are still drawn
        // rather than discarded.
        GlStateManager.disableAlpha();
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        // 7425 is GL_SMOOTH, which makes GL interpolate the colours between the vertices; GL_FLAT
        // (7424) is set again afterwards.
        GlStateManager.shadeModel(7425);
        Tessellator tessellator = this.getTessellator();
        BufferBuilder buffer = tessellator.getBuffer();
        buffer.begin(7, VertexFormats.lineFormat);
        buffer.pos((double) right, (double) top, (double) this.zLevel).color(r1, g1, b1, a1).endVertex();
        buffer.pos((double) left, (double) top, (double) this.zLevel).color(r1, g1, b1, a1).endVertex();
        buffer.pos((double) left, (double) bottom, (double) this.zLevel).color(r2, g2, b2, a2).endVertex();
        buffer.pos((double) right, (double) bottom, (double) this.zLevel).color(r2, g2, b2, a2).endVertex();
        tessellator.draw();
        GlStateManager.shadeModel(7424);
        GlStateManager.disableBlend();
        GlStateManager.enableAlpha();
        GlStateManager.enableTexture2D();
    }

    public void drawCenteredString(FontRenderer font, String text, int x, int y, int color) {
        // Centres on x by halving the width with integer division: text 41 pixels wide at x 100
        // starts at 80.
        font.drawStringWithShadow(text, x - font.getStringWidth(text) / 2, y, color);
    }

    public void drawString(FontRenderer font, String text, int x, int y, int color) {
        font.drawStringWithShadow(text, x, y, color);
    }

    /** Draws a width x height part of the bound 256x256 texture, taken from (textureX, textureY). */
    public void drawTexturedModalRect(int x, int y, int textureX, int textureY, int width, int height) {
        this.drawTexturedRect((float) x, y, textureX, textureY, width, height);
    }

    /** drawTexturedModalRect with a fractional x. */
    public void drawTexturedRect(float x, int y, int textureX, int textureY, int width, int height) {
        // f is 1/256, so texel coordinates assume a 256x256 texture: textureX 16 becomes u 0.0625.
        // For textures of other sizes, use the variants that take a texture or tile size.
        float f = 0.00390625F;
        Tessellator tessellator = this.getTessellator();
        BufferBuilder buffer = tessellator.getBuffer();
        buffer.begin(7, VertexFormats.fogFormat);
        buffer.pos((double) x, (double) (y + height), (double) this.zLevel).tex((double) ((float) textureX * f), (double) ((float) (textureY + height) * f)).endVertex();
        buffer.pos((double) (x + (float) width), (double) (y + height), (double) this.zLevel).tex((double) ((float) (textureX + width) * f), (double) ((float) (textureY + height) * f)).endVertex();
        buffer.pos((double) (x + (float) width), (double) y, (double) this.zLevel).tex((double) ((float) (textureX + width) * f), (double) ((float) textureY * f)).endVertex();
        buffer.pos((double) x, (double) y, (double) this.zLevel).tex((double) ((float) textureX * f), (double) ((float) textureY * f)).endVertex();
        tessellator.draw();
    }

    /** Draws a sprite of the bound atlas stretched over width x height. */
    public void drawTexturedModalRect(int x, int y, AtlasSprite sprite, int width, int height) {
        Tessellator tessellator = this.getTessellator();
        BufferBuilder buffer = tessellator.getBuffer();
        buffer.begin(7, VertexFormats.fogFormat);
        // The whole sprite is drawn: its min and max UVs map to the top-left and bottom-right
        // screen corners and are stretched over width x height.
        buffer.pos((double) x, (double) (y + height), (double) this.zLevel).tex((double) sprite.getMinU(), (double) sprite.getMaxV()).endVertex();
        buffer.pos((double) (x + width), (double) (y + height), (double) this.zLevel).tex((double) sprite.getMaxU(), (double) sprite.getMaxV()).endVertex();
        buffer.pos((double) (x + width), (double) y, (double) this.zLevel).tex((double) sprite.getMaxU(), (double) sprite.getMinV()).endVertex();
        buffer.pos((double) x, (double) y, (double) this.zLevel).tex((double) sprite.getMinU(), (double) sprite.getMinV()).endVertex();
        tessellator.draw();
    }

    public void drawTexturedRect(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
        drawTexturedRect(this.getTessellator(), x, y, u, v, width, height, textureWidth, textureHeight);
    }

    /** Draws (u, v, width, height) of a texture of the given size, unscaled. */
    public static void drawTexturedRect(Tessellator tessellator, int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
        // Passing width and height as the texture region as well gives one texel per pixel.
        drawScaledTexturedRect(tessellator, x, y, u, v, width, height, width, height, textureWidth, textureHeight);
    }

    public void drawScaledTexturedRect(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float tileWidth, float tileHeight) {
        drawScaledTexturedRect(this.getTessellator(), x, y, u, v, uWidth, vHeight, width, height, tileWidth, tileHeight);
    }

    /** Draws the (u, v, uWidth, vHeight) part of a tileWidth x tileHeight texture over width x height. */
    public static void drawScaledTexturedRect(Tessellator tessellator, int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float tileWidth, float tileHeight) {
        // fu and fv turn texel units into 0 to 1 coordinates: u 32 with uWidth 16 on a 64-wide
        // tile gives u from 0.5 to 0.75. The region is stretched whenever width differs from
        // uWidth.
        float fu = 1.0F / tileWidth;
        float fv = 1.0F / tileHeight;
        BufferBuilder buffer = tessellator.getBuffer();
        buffer.begin(7, VertexFormats.fogFormat);
        // These quads are drawn at z 0, so zLevel has no effect on this path.
        buffer.pos((double) x, (double) (y + height), 0.0D).tex((double) (u * fu), (double) ((v + (float) vHeight) * fv)).endVertex();
        buffer.pos((double) (x + width), (double) (y + height), 0.0D).tex((double) ((u + (float) uWidth) * fu), (double) ((v + (float) vHeight) * fv)).endVertex();
        buffer.pos((double) (x + width), (double) y, 0.0D).tex((double) ((u + (float) uWidth) * fu), (double) (v * fv)).endVertex();
        buffer.pos((double) x, (double) y, 0.0D).tex((double) (u * fu), (double) (v * fv)).endVertex();
        tessellator.draw();
    }
}
