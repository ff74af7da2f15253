/*
 * Wraps a GL render target. The off-screen constructor allocates a framebuffer object, an RGBA8
 * colour texture and, when useDepth is set, a 24-bit depth renderbuffer, clears them and leaves
 * the default framebuffer and no texture bound. resize and deleteFramebuffer free and rebuild
 * those objects, while the window variant only records its size. A frame goes bindFramebuffer,
 * draw, unbindFramebuffer, then framebufferRenderExt copies the colour texture onto the window as
 * one quad. Ids of -1 for the texture and depth buffer and 0 for the framebuffer mean not
 * allocated, which is how deletion skips what was never made.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

import java.nio.IntBuffer;

/**
 * A render target: an off-screen framebuffer with a colour texture (and a depth buffer when
 * asked), or the window's own framebuffer (id 0, nothing allocated).
 */
public class Framebuffer {
    private static final int FRAMEBUFFER = 36160;
    private static final int RENDERBUFFER = 36161;
    private static final int COLOR_ATTACHMENT0 = 36064;
    private static final int DEPTH_ATTACHMENT = 36096;
    private static final int DEPTH_COMPONENT24 = 33190;

    private final boolean offscreen;
    private final boolean useDepth;
    public float width;
    public float height;
    /**
     * Stays 0 for the window target, so bindFramebuffer binds the default framebuffer for it.
     */
    private int framebufferId;
    private int textureId = -1;
    private int depthBufferId = -1;
    /**
     * RGBA used by framebufferClear, starting white with zero alpha; the array is public, and
     * changes take effect on the next clear.
     */
    public float[] clearColor = {1.0F, 1.0F, 1.0F, 0.0F};

    /** The window's framebuffer. */
    public Framebuffer(int width, int height) {
        this.offscreen = false;
        // The window target reports depth, so a framebufferClear called on it clears the depth
        // buffer as well.
        this.useDepth = true;
        this.width = width;
        this.height = height;
    }

    /** An off-screen framebuffer of the given size. */
    public Framebuffer(int width, int height, boolean useDepth) {
        this.offscreen = true;
        this.useDepth = useDepth;
        this.createBuffers(width, height);
    }

    public void resize(int width, int height) {
        if (this.offscreen) {
            // Everything is freed and allocated again at the new size, so the GL ids change on
            // every resize.
            this.deleteFramebuffer();
            this.createBuffers(width, height);
        } else {
            this.width = width;
            this.height = height;
        }
    }

    private void createBuffers(int width, int height) {
        this.width = width;
        this.height = height;
        this.framebufferId = FramebufferGl.genFramebuffer();
        this.textureId = GL11.glGenTextures();
        GlStateManager.bindTexture(this.textureId);
        // Nearest filtering in both directions, so each texel is copied as it is when the texture
        // is drawn, without mixing in its neighbours.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        // Null data only reserves width by height texels; nothing is uploaded, and the clear below
        // fills them.
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (IntBuffer) null);
        FramebufferGl.bindFramebuffer(FRAMEBUFFER, this.framebufferId);
        FramebufferGl.framebufferTexture2d(FRAMEBUFFER, COLOR_ATTACHMENT0, GL11.GL_TEXTURE_2D, this.textureId, 0);
        if (this.useDepth) {
            this.depthBufferId = FramebufferGl.genRenderbuffer();
            FramebufferGl.bindRenderbuffer(RENDERBUFFER, this.depthBufferId);
            // The depth buffer is sized the same as the colour texture; the two must match for the
            // framebuffer to be used as one target.
            FramebufferGl.renderbufferStorage(RENDERBUFFER, DEPTH_COMPONENT24, width, height);
            FramebufferGl.framebufferRenderbuffer(FRAMEBUFFER, DEPTH_ATTACHMENT, RENDERBUFFER, this.depthBufferId);
        }
        // framebufferClear binds, clears and unbinds this framebuffer, and the texture bound above
        // is then released, so createBuffers ends with neither bound.
        this.framebufferClear();
        this.unbindFramebufferTexture();
    }

    public void deleteFramebuffer() {
        // The window target owns no GL objects, so there is nothing to free.
        if (!this.offscreen) {
            return;
        }
        // Both bindings are released before the objects they point at are deleted.
        this.unbindFramebufferTexture();
        this.unbindFramebuffer();
        if (this.depthBufferId > -1) {
            FramebufferGl.deleteRenderbuffer(this.depthBufferId);
            this.depthBufferId = -1;
        }
        if (this.textureId > -1) {
            GL11.glDeleteTextures(this.textureId);
            this.textureId = -1;
        }
        if (this.framebufferId > 0) {
            FramebufferGl.bindFramebuffer(FRAMEBUFFER, 0);
            FramebufferGl.deleteFramebuffer(this.framebufferId);
            this.framebufferId = 0;
        }
    }

    /** Draws into this target; with setViewport the viewport becomes its size. */
    public void bindFramebuffer(boolean setViewport) {
        FramebufferGl.bindFramebuffer(FRAMEBUFFER, this.framebufferId);
        if (setViewport) {
            // The float size is truncated to whole pixels for the viewport.
            GlStateManager.viewport(0, 0, (int) this.width, (int) this.height);
        }
    }

    public void unbindFramebuffer() {
        FramebufferGl.bindFramebuffer(FRAMEBUFFER, 0);
    }

    public void bindFramebufferTexture() {
        if (this.textureId > -1) {
            GlStateManager.bindTexture(this.textureId);
        }
    }

    public void unbindFramebufferTexture() {
        GlStateManager.bindTexture(0);
    }

    public void framebufferClear() {
        this.bindFramebuffer(true);
        GlStateManager.clearColor(this.clearColor[0], this.clearColor[1], this.clearColor[2], this.clearColor[3]);
        // Colour is always cleared; depth is added to the mask only when this target has a depth
        // buffer, cleared to 1.0, the far end.
        int mask = GL11.GL_COLOR_BUFFER_BIT;
        if (this.useDepth) {
            GL11.glClearDepth(1.0D);
            mask |= GL11.GL_DEPTH_BUFFER_BIT;
        }
        GL11.glClear(mask);
        this.unbindFramebuffer();
    }

    /**
     * Draws this target's colour texture over the window (blended unless disableBlend), sized to
     * the given pixels.
     */
    public void framebufferRenderExt(int width, int height, boolean disableBlend) {
        // Only off-screen targets have a texture; for the window target the frame is already on
        // screen and this draws nothing.
        if (!this.offscreen) {
            return;
        }
        // Alpha writes are masked so the window's alpha is kept, and depth testing and writes are
        // off so the quad neither is hidden by nor writes depth. Only the two masks are restored
        // at the end; the depth test, lighting, alpha test, blend and the matrices stay as set
        // here.
        GlStateManager.colorMask(true, true, true, false);
        GlStateManager.disableDepth();
        GlStateManager.depthMask(false);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // An orthographic projection in pixels with y growing downward (0 at the top, height at
        // the bottom) and depth 1000 to 3000; the -2000 translate below puts the quad's z of 0
        // between those planes.
        GL11.glOrtho(0.0D, width, height, 0.0D, 1000.0D, 3000.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
        GL11.glViewport(0, 0, width, height);
        GlStateManager.enableTexture2D();
        GlStateManager.disableLighting();
        GlStateManager.disableAlpha();
        if (disableBlend) {
            GlStateManager.disableBlend();
        } else {
            GlStateManager.enableBlend();
        }
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.bindFramebufferTexture();
        GL11.glBegin(GL11.GL_QUADS);
        // Texture v 0 goes on the bottom edge of the screen (y = height), since GL stores the
        // first texture row at the bottom; this keeps the copied frame upright.
        GL11.glTexCoord2f(0.0F, 0.0F);
        GL11.glVertex3f(0.0F, height, 0.0F);
        GL11.glTexCoord2f(1.0F, 0.0F);
        GL11.glVertex3f(width, height, 0.0F);
        GL11.glTexCoord2f(1.0F, 1.0F);
        GL11.glVertex3f(width, 0.0F, 0.0F);
        GL11.glTexCoord2f(0.0F, 1.0F);
        GL11.glVertex3f(0.0F, 0.0F, 0.0F);
        GL11.glEnd();
        this.unbindFramebufferTexture();
        GlStateManager.depthMask(true);
        GlStateManager.colorMask(true, true, true, true);
    }
}
