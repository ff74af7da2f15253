/*
 * Mirrors FramebufferStateBackend method for method but targets GlTextureCalls, so the two can
 * stand in for each other wherever a ParameterSink is expected.
 */
package unnamed;

/**
 * Stateless adapter that routes each ParameterSink call to the matching GlTextureCalls framebuffer
 * call. Arguments keep their values and their order.
 */
public final class TextureCallsStateBackend implements ParameterSink {

    @Override
    public void setRange(int target, int value) {
        // Binds the framebuffer named by value to target.
        GlTextureCalls.bindFramebuffer(target, value);
    }

    @Override
    public void setOffset(int target, int value) {
        // Binds the renderbuffer named by value to target.
        GlTextureCalls.bindRenderbuffer(target, value);
    }

    @Override
    public void setMode(int value) {
        // Deletes the renderbuffer named by value.
        GlTextureCalls.deleteRenderbuffer(value);
    }

    @Override
    public void setIndex(int value) {
        // Deletes the framebuffer named by value.
        GlTextureCalls.deleteFramebuffer(value);
    }

    @Override
    public int getCount() {
        // Returns a newly generated framebuffer name.
        return GlTextureCalls.genFramebuffer();
    }

    @Override
    public int getLimit() {
        // Returns a newly generated renderbuffer name.
        return GlTextureCalls.genRenderbuffer();
    }

    @Override
    public void setRect(int first, int second, int third, int fourth) {
        // Allocates renderbuffer storage from the four ints.
        GlTextureCalls.renderbufferStorage(first, second, third, fourth);
    }

    @Override
    public void setScissor(int first, int second, int third, int fourth) {
        // Attaches a renderbuffer to a framebuffer.
        GlTextureCalls.framebufferRenderbuffer(first, second, third, fourth);
    }

    @Override
    public int getValue(int value) {
        // Returns whatever checkFramebufferStatus reports for value.
        return GlTextureCalls.checkFramebufferStatus(value);
    }

    @Override
    public void setBlend(int first, int second, int third, int fourth, int fifth) {
        // Attaches a 2D texture to a framebuffer.
        GlTextureCalls.framebufferTexture2D(first, second, third, fourth, fifth);
    }
}
