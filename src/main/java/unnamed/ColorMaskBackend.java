package unnamed;

/**
 * Stateless; forwards the four arguments in order to FramebufferGl.blendFuncSeparate.
 */
public final class ColorMaskBackend implements ColorMaskSetter {

    @Override
    public void setColorMask(int first, int second, int third, int fourth) {
        FramebufferGl.blendFuncSeparate(first, second, third, fourth);
    }
}
