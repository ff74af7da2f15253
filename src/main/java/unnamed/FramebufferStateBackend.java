/*
 * Stateless ParameterSink adapter that forwards each call, with arguments unchanged and in order,
 * to a FramebufferGl framebuffer or renderbuffer operation. The sink's generic names therefore
 * stand for binding, deleting, generating, allocating and attaching.
 */
package unnamed;

public final class FramebufferStateBackend implements ParameterSink {

    @Override
    public void setRange(int target, int value) {
        FramebufferGl.bindFramebuffer(target, value);
    }

    @Override
    public void setOffset(int target, int value) {
        FramebufferGl.bindRenderbuffer(target, value);
    }

    @Override
    public void setMode(int value) {
        // Deletes the renderbuffer named by value.
        FramebufferGl.deleteRenderbuffer(value);
    }

    @Override
    public void setIndex(int value) {
        // Deletes the framebuffer named by value.
        FramebufferGl.deleteFramebuffer(value);
    }

    @Override
    public int getCount() {
        // Returns a newly generated framebuffer name.
        return FramebufferGl.genFramebuffer();
    }

    @Override
    public int getLimit() {
        // Returns a newly generated renderbuffer name.
        return FramebufferGl.genRenderbuffer();
    }

    @Override
    public void setRect(int first, int second, int third, int fourth) {
        FramebufferGl.renderbufferStorage(first, second, third, fourth);
    }

    @Override
    public void setScissor(int first, int second, int third, int fourth) {
        FramebufferGl.framebufferRenderbuffer(first, second, third, fourth);
    }

    @Override
    public int getValue(int value) {
        return FramebufferGl.checkFramebufferStatus(value);
    }

    @Override
    public void setBlend(int first, int second, int third, int fourth, int fifth) {
        // Attaches a 2D texture to a framebuffer.
        FramebufferGl.framebufferTexture2d(first, second, third, fourth, fifth);
    }
}
