/*
 * Callers keep one UploadState per vertex buffer. They pass it to upload whenever its data
 * changes, and then to draw. upload fills in the state's offset, capacity and vertex range, and
 * draw turns them into one drawArrays call. The uploader owns the single buffer id, which
 * ensureCapacity may swap for a larger one, so no caller should keep that id; close releases it.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Keeps the vertex data of many vertex buffers in one shared buffer object, each in its own
 * region (UploadState), so drawing them needs no buffer switch. Regions are handed out from the
 * end of the buffer; when it is full it grows to twice the size with the data copied over.
 */
public class DynamicUploader {

	private static final int ARRAY_BUFFER = 34962;
	private static final int COPY_READ_BUFFER = 36662;
	private static final int COPY_WRITE_BUFFER = 36663;
	private final int vertexSize;
	private int bufferId;
	private int capacity;
	private int used;

	public DynamicUploader(VertexFormat format, int initialCapacity) {
		this.vertexSize = format.getSize();
		// At least one vertex, so the capacity is positive whenever the vertex size is, and the
		// doubling in ensureCapacity ends.
		this.capacity = Math.max(initialCapacity, this.vertexSize);
		this.bufferId = BufferObjects.genBuffer();
		BufferObjects.bindBuffer(ARRAY_BUFFER, this.bufferId);
		BufferObjects.bufferDataSize(ARRAY_BUFFER, this.capacity, 35044);
		BufferObjects.bindBuffer(ARRAY_BUFFER, 0);
	}

	/** Writes the data to the state's region, moving it to a new region if it no longer fits. */
	public void upload(ByteBuffer data, UploadState state) {
		int size = data.limit();
		// A negative offset marks a state that has no region yet. Data that still fits is
		// rewritten in place, and the region keeps its old capacity.
		if (state.offset < 0 || size > state.capacity) {
			// The new region always goes at the end; the region the state used before is not
			// reused by this class.
			ensureCapacity(this.used + size);
			state.offset = this.used;
			state.capacity = size;
			this.used += size;
		}
		BufferObjects.bindBuffer(ARRAY_BUFFER, this.bufferId);
		BufferObjects.bufferSubData(ARRAY_BUFFER, state.offset, data);
		BufferObjects.bindBuffer(ARRAY_BUFFER, 0);
		// For example, 320 bytes of 32-byte vertices at offset 640 give 10 vertices starting at
		// vertex 20.
		state.vertexCount = size / this.vertexSize;
		state.firstVertex = state.offset / this.vertexSize;
	}

	private void ensureCapacity(int needed) {
		if (needed <= this.capacity) {
			return;
		}
		int newCapacity = this.capacity;
		// For example, a capacity of 1000 with 2500 needed doubles to 2000, then to 4000.
		while (newCapacity < needed) {
			newCapacity *= 2;
		}
		int newBuffer = BufferObjects.genBuffer();
		BufferObjects.bindBuffer(COPY_WRITE_BUFFER, newBuffer);
		BufferObjects.bufferDataSize(COPY_WRITE_BUFFER, newCapacity, 35044);
		BufferObjects.bindBuffer(COPY_READ_BUFFER, this.bufferId);
		// Only the used bytes are copied, and through the copy targets, so the ARRAY_BUFFER
		// binding is not touched.
		GlTextureCalls.copyBufferSubData(COPY_READ_BUFFER, COPY_WRITE_BUFFER, 0, 0, this.used);
		BufferObjects.bindBuffer(COPY_READ_BUFFER, 0);
		BufferObjects.bindBuffer(COPY_WRITE_BUFFER, 0);
		BufferObjects.deleteBuffer(this.bufferId);
		this.bufferId = newBuffer;
		this.capacity = newCapacity;
	}

	/** Draws the state's vertices; the vertex pointers must be set up relative to the buffer start. */
	public void draw(int mode, UploadState state) {
		if (state.vertexCount > 0) {
			BufferObjects.bindBuffer(ARRAY_BUFFER, this.bufferId);
			// ARRAY_BUFFER stays bound to this buffer after the call.
			GlStateManager.drawArrays(mode, state.firstVertex, state.vertexCount);
		}
	}

	public void close() {
		// Zero marks a closed uploader, so a second close does nothing.
		if (this.bufferId > 0) {
			BufferObjects.deleteBuffer(this.bufferId);
			this.bufferId = 0;
		}
	}
}
