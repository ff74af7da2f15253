/*
 * Stateless BufferBackend that forwards each call to BufferObjects with arguments unchanged and in
 * order.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ObjectsBufferBackend implements BufferBackend {

    @Override
    public int getBoundBuffer() {
        // Returns a newly generated buffer name from BufferObjects.genBuffer.
        return BufferObjects.genBuffer();
    }

    @Override
    public void setBufferParam(int target, int buffer) {
        BufferObjects.bindBuffer(target, buffer);
    }

    @Override
    public void uploadBufferData(int target, ByteBuffer data, int usage) {
        BufferObjects.bufferData(target, data, usage);
    }

    @Override
    public void bindBuffer(int target) {
        // Deletes the buffer named by target.
        BufferObjects.deleteBuffer(target);
    }

    @Override
    public void uploadBufferRange(int target, long offset, int size) {
        // Passes offset and size to bufferDataSize without any data buffer.
        BufferObjects.bufferDataSize(target, offset, size);
    }

    @Override
    public void uploadBufferRangeData(int target, long offset, ByteBuffer data) {
        BufferObjects.bufferSubData(target, offset, data);
    }
}
