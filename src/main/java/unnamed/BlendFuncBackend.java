/*
 * Gives BlendFuncSetter callers a working implementation that reaches GL through FramebufferGl.
 */
package unnamed;

/**
 * Stateless; forwards the four arguments in order to FramebufferGl.blendFuncSeparate.
 */
public final class BlendFuncBackend implements BlendFuncSetter {

    @Override
    public void setBlendFunc(int first, int second, int third, int fourth) {
        FramebufferGl.blendFuncSeparate(first, second, third, fourth);
    }
}
