/*
 * Holds bookkeeping fields that code in the same package reads and writes directly; only the
 * vertex count has a public getter.
 */
package unnamed;

/**
 * Where one vertex buffer's data lives in a DynamicUploader's shared buffer.
 */
public final class UploadState {

	/** Byte offset in the shared buffer, or -1 before the first upload. */
	int offset = -1;
	/** Bytes reserved at offset. */
	int capacity;
	int vertexCount;
	int firstVertex;

	public UploadState() {
	}

	public int getVertexCount() {
		return this.vertexCount;
	}
}
