package unnamed;

/**
 * Stateless adapter that routes each ParameterSink call to the BufferObjects method of the same
 * name. Arguments keep their values and their order.
 */
public final class ObjectsStateBackend implements ParameterSink {

    @Override
    public void setSourceFactor(int target, int value) {
        BufferObjects.setSourceFactor(target, value);
    }

    @Override
    public void setDestFactor(int target, int value) {
        BufferObjects.setDestFactor(target, value);
    }

    @Override
    public void enableCap(int value) {
        BufferObjects.enableCap(value);
    }

    @Override
    public void disableCap(int value) {
        BufferObjects.disableCap(value);
    }

    @Override
    public int getFlagsA() {
        return BufferObjects.getFlagsA();
    }

    @Override
    public int getFlagsB() {
        return BufferObjects.getFlagsB();
    }

    @Override
    public void setColorState(int first, int second, int third, int fourth) {
        BufferObjects.setColorState(first, second, third, fourth);
    }

    @Override
    public void setStencilState(int first, int second, int third, int fourth) {
        BufferObjects.setStencilState(first, second, third, fourth);
    }

    /**
     * Nothing is cached here, so every query reaches BufferObjects.
     */
    @Override
    public int getStateValue(int value) {
        return BufferObjects.getStateValue(value);
    }

    @Override
    public void setDepthState(int first, int second, int third, int fourth, int fifth) {
        BufferObjects.setDepthState(first, second, third, fourth, fifth);
    }
}
