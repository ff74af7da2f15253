/*
 * GlCalls adapter that forwards enable, disable and setColor unchanged to the BufferObjects
 * active-texture, client-active-texture and 2D multi-texture-coordinate calls.
 */
package unnamed;

public final class ObjectsFogBackend implements GlCalls {

    @Override
    public void enable(int value) {
        BufferObjects.activeTexture(value);
    }

    @Override
    public void disable(int value) {
        BufferObjects.clientActiveTexture(value);
    }

    @Override
    public void setColor(int target, float x, float y) {
        BufferObjects.multiTexCoord2f(target, x, y);
    }
}
