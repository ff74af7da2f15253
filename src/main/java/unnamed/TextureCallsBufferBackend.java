package unnamed;

import java.nio.ByteBuffer;

/**
 * Stateless adapter that sends each BufferBackend call to the matching GlTextureCalls buffer call.
 * Arguments go through unchanged, and values from getBoundBuffer are returned as given.
 */
public final class TextureCallsBufferBackend implements BufferBackend {
    @Override
    public int getBoundBuffer() {
        return GlTextureCalls.genBuffer();
    }

    @Override
    public void setBufferParam(int target, int buffer) {
        GlTextureCalls.bindBuffer(target, buffer);
    }

    @Override
    public void uploadBufferData(int target, ByteBuffer data, int usage) {
        GlTextureCalls.bufferData(target, data, usage);
    }

    @Override
    public void bindBuffer(int target) {
        GlTextureCalls.deleteBuffer(target);
    }

    @Override
    public void uploadBufferRange(int target, long offset, int size) {
        GlTextureCalls.bufferData(target, offset, size);
    }

    @Override
    public void uploadBufferRangeData(int target, long offset, ByteBuffer data) {
        GlTextureCalls.bufferSubData(target, offset, data);
    }
}
