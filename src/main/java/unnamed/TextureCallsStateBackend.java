package unnamed;

/**
 * Stateless adapter that routes each ParameterSink call to the GlTextureCalls method of the same
 * name. Arguments keep their values and their order.
 */
public final class TextureCallsStateBackend implements ParameterSink {

    @Override
    public void setSourceFactor(int target, int value) {
        GlTextureCalls.setSourceFactor(target, value);
    }

    @Override
    public void setDestFactor(int target, int value) {
        GlTextureCalls.setDestFactor(target, value);
    }

    @Override
    public void enableCap(int value) {
        GlTextureCalls.enableCap(value);
    }

    @Override
    public void disableCap(int value) {
        GlTextureCalls.disableCap(value);
    }

    @Override
    public int getFlagsA() {
        return GlTextureCalls.getFlagsA();
    }

    @Override
    public int getFlagsB() {
        return GlTextureCalls.getFlagsB();
    }

    @Override
    public void setColorState(int first, int second, int third, int fourth) {
        GlTextureCalls.setColorState(first, second, third, fourth);
    }

    @Override
    public void setStencilState(int first, int second, int third, int fourth) {
        GlTextureCalls.setStencilState(first, second, third, fourth);
    }

    /**
     * Nothing is cached here, so every query reaches GlTextureCalls.
     */
    @Override
    public int getStateValue(int value) {
        return GlTextureCalls.getStateValue(value);
    }

    @Override
    public void setDepthState(int first, int second, int third, int fourth, int fifth) {
        GlTextureCalls.setDepthState(first, second, third, fourth, fifth);
    }
}
