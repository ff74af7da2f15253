package unnamed;

import java.nio.ByteBuffer;

/**
 * Stateless adapter that sends each BufferBackend call to the GlTextureCalls method of the same
 * name. Arguments go through unchanged, and values from getBoundBuffer are returned as given.
 */
public final class TextureCallsBufferBackend implements BufferBackend {
    @Override
    public int getBoundBuffer() {
        return GlTextureCalls.getBoundBuffer();
    }

    @Override
    public void setBufferParam(int target, int buffer) {
        GlTextureCalls.setBufferParam(target, buffer);
    }

    @Override
    public void uploadBufferData(int target, ByteBuffer data, int usage) {
        GlTextureCalls.uploadBufferData(target, data, usage);
    }

    @Override
    public void bindBuffer(int target) {
        GlTextureCalls.bindBuffer(target);
    }

    @Override
    public void uploadBufferRange(int target, long offset, int size) {
        GlTextureCalls.uploadBufferRange(target, offset, size);
    }

    @Override
    public void uploadBufferRangeData(int target, long offset, ByteBuffer data) {
        GlTextureCalls.uploadBufferRangeData(target, offset, data);
    }
}
