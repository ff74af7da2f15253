package unnamed;

import dev.xdark.feder.BufferUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.util.glu.GLU;

/**
 * Common utilities for working with buffers/lists.
 */
public final class GlBuffers {

    private GlBuffers() {
        // no instance
    }

    /**
     * Allocates new display list range of given count.
     *
     * @param count count of lists to allocate.
     * @return first display list ID of the newly allocated range.
     */
    public static int genDisplayLists(int count) {
        // Zero is never a valid list ID, so it marks a failed allocation.
        int id = GlStateManager.genLists(count);
        if (id == 0) {
            // The error is read immediately, since glGetError reports and clears the flag set by
            // the failed call.
            int error = GlStateManager.getError();
            String message;
            // An error code of 0 means no flag was set, leaving nothing for GLU to describe.
            if (error != 0) {
                message = GLU.gluErrorString(error);
            } else {
                message = "No error code reported";
            }
            throw new IllegalStateException("glGenLists returned an ID of 0 for a count of " + count + ", GL error (" + error + "): " + message);
        }
        return id;
    }

    public static void deleteLists(int list, int range) {
        GlStateManager.deleteLists(list, range);
    }

    public static void deleteList(int list) {
        deleteLists(list, 1);
    }

    public static ByteBuffer createByteBuffer(int count) {
        return BufferUtil.createDirectByteBuffer(count);
    }

    public static IntBuffer createIntBuffer(int count) {
        return BufferUtil.createDirectIntBuffer(count);
    }

    public static FloatBuffer createFloatBuffer(int count) {
        return BufferUtil.createDirectFloatBuffer(count);
    }

    public static void freeBuffer(Buffer buffer) {
        BufferUtil.free(buffer);
    }

    public static ByteBuffer resizeBuffer(ByteBuffer buffer, int count, int size) {
        // Moves the position to the old limit and extends the limit by count * size bytes.
        int limit = buffer.limit();
        // The same buffer is returned, and the new limit must fit its capacity or limit() throws
        // IllegalArgumentException.
        buffer.position(limit).limit(limit + count * size);
        return buffer;
    }
}
