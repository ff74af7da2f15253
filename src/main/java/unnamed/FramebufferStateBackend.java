package unnamed;

/**
 * Adapts FramebufferGl to ParameterSink, so code written against that interface can drive
 * framebuffer and renderbuffer calls. Each method makes a single FramebufferGl call with its
 * arguments unchanged. The ids returned by the two getters come from gen calls and are the
 * caller's to delete.
 */
public final class FramebufferStateBackend implements ParameterSink {

    @Override
    public void setSourceFactor(int target, int value) {
        FramebufferGl.bindFramebuffer(target, value);
    }

    @Override
    public void setDestFactor(int target, int value) {
        FramebufferGl.bindRenderbuffer(target, value);
    }

    @Override
    public void enableCap(int value) {
        FramebufferGl.deleteRenderbuffer(value);
    }

    @Override
    public void disableCap(int value) {
        FramebufferGl.deleteFramebuffer(value);
    }

    @Override
    public int getFlagsA() {
        return FramebufferGl.genFramebuffer();
    }

    @Override
    public int getFlagsB() {
        return FramebufferGl.genRenderbuffer();
    }

    @Override
    public void setColorState(int first, int second, int third, int fourth) {
        FramebufferGl.renderbufferStorage(first, second, third, fourth);
    }

    @Override
    public void setStencilState(int first, int second, int third, int fourth) {
        FramebufferGl.framebufferRenderbuffer(first, second, third, fourth);
    }

    @Override
    public int getStateValue(int value) {
        return FramebufferGl.checkFramebufferStatus(value);
    }

    @Override
    public void setDepthState(int first, int second, int third, int fourth, int fifth) {
        FramebufferGl.framebufferTexture2d(first, second, third, fourth, fifth);
    }
}
