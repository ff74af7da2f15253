/*
 * Holds no fields, so a single instance can serve every caller. It is one of three shown
 * ParameterSink backends, and the other two forward to framebuffer calls instead.
 */
package unnamed;

/**
 * Stateless adapter that routes each ParameterSink call to the matching BufferObjects forwarding
 * method. Arguments keep their values and their order.
 */
public final class ObjectsStateBackend implements ParameterSink {

    @Override
    public void setRange(int target, int value) {
        // setRange and setOffset go to two separate pair forwarders, with target passed first.
        BufferObjects.forwardPair(target, value);
    }

    @Override
    public void setOffset(int target, int value) {
        BufferObjects.forwardPairB(target, value);
    }

    @Override
    public void setMode(int value) {
        BufferObjects.forwardD(value);
    }

    @Override
    public void setIndex(int value) {
        BufferObjects.forwardE(value);
    }

    @Override
    public int getCount() {
        // getCount and getLimit take no arguments and return the results of getNative1 and
        // getNative2 without checks.
        return BufferObjects.getNative1();
    }

    @Override
    public int getLimit() {
        return BufferObjects.getNative2();
    }

    @Override
    public void setRect(int first, int second, int third, int fourth) {
        // setRect and setScissor both carry four ints, to forwardQuad and forwardQuadB
        // respectively.
        BufferObjects.forwardQuad(first, second, third, fourth);
    }

    @Override
    public void setScissor(int first, int second, int third, int fourth) {
        BufferObjects.forwardQuadB(first, second, third, fourth);
    }

    @Override
    public int getValue(int value) {
        // The argument goes to getNative3, and its result comes back as is.
        return BufferObjects.getNative3(value);
    }

    @Override
    public void setBlend(int first, int second, int third, int fourth, int fifth) {
        BufferObjects.forwardQuint(first, second, third, fourth, fifth);
    }
}
