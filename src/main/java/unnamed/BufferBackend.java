/*
 * Buffer operations served by forwarding adapters; in both shown implementations getBoundBuffer
 * generates a buffer and bindBuffer deletes one.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface BufferBackend {

    int getBoundBuffer();

    void setBufferParam(int target, int buffer);

    void uploadBufferData(int target, ByteBuffer data, int usage);

    void bindBuffer(int target);

    void uploadBufferRange(int target, long offset, int size);

    void uploadBufferRangeData(int target, long offset, ByteBuffer data);
}
