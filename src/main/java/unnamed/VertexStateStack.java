/*
 * Adds extra per-vertex data to a BufferBuilder whose format is 14 ints (56 bytes) wide: one face
 * normal per quad, a packed tangent with handedness, the quad's mean UV, and a 64-bit entry from a
 * stack of block states. Each builder owns one instance from create; readFormat caches the layout,
 * and the write methods reread it while the builder holds no vertices. drawElements then binds the
 * extra slots as vertex attributes for one draw.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public final class VertexStateStack {
	/**
	 * Vertex size and the normal and UV offsets, all in ints, set by readFormat from the
	 * byte-based format.
	 */
	int stride;
	int normalOffset;
	int uvOffset;
	int blockSize;
	boolean hasNormal, normalActive;
	boolean hasUv;
	boolean enabled;

	/**
	 * Entry 0 is a zero base; push pre-increments top, so nine pushes fit before an index
	 * exception.
	 */
	long[] stack = new long[10];
	int top = 0;

	public VertexStateStack() {
		this.stack[this.top] = 0;
	}

	public static void create(BufferBuilder bh) {
		bh.vertexStateStack = new VertexStateStack();
	}

	public void push(long triple) {
		this.stack[++this.top] = triple;
	}

	public void pop() {
		this.stack[this.top] = 0;
		--this.top;
	}

	public static void pushElement(MutableBlockState d, BufferBuilder bh) {
		Block2 ent = d.getOwnerBlock();
		int blockId;
		int metadata;
		if (d instanceof AbstractBlockState) {
			AbstractBlockState abs = (AbstractBlockState) d;
			blockId = abs.getBlockId();
			metadata = abs.getMetadata();
		} else {
			blockId = BaseBlock.getIdFromBlock(ent);
			metadata = ent.getMetadata(d);
		}
		// A negative remap result keeps the original id.
		int remapId = StateRemap.remap(blockId, metadata);
		if (remapId >= 0) {
			blockId = remapId;
		}
		int blockType = ent.getRenderType(d).ordinal();
		// The render type ordinal goes in the high 16 bits and the block id in the low 16.
		// Metadata goes to bits 32 to 47. For example, layer 1, id 5 and metadata 3 give
		// 0x0000000300010005.
		int triple = (blockType & 0xFFFF) << 16 | (blockId & 0xFFFF);
		// Metadata is widened before shifting, since an int shifted by 32 would not move.
		bh.vertexStateStack.push(((long) (metadata & 0xFFFF) << 32) + triple);
	}

	public static void popState(BufferBuilder bh) {
		bh.vertexStateStack.pop();
	}

	public static void readFormat(BufferBuilder bh) {
		VertexStateStack stk = bh.vertexStateStack;
		VertexFormat fmt = bh.getVertexFormat();
		// Byte size over 4 gives ints, matching the int and float buffer views; a 56-byte format
		// gives 14.
		stk.stride = fmt.getSize() / 4;
		stk.hasNormal = fmt.hasNormal();
		stk.normalActive = stk.hasNormal;
		stk.hasUv = fmt.hasUvOffset(0);
		stk.normalOffset = stk.hasNormal ? fmt.getNormalOffset() / 4 : 0;
		stk.uvOffset = stk.hasUv ? fmt.getUvOffsetById(0) / 4 : 0;
		stk.blockSize = 8;
	}

	/**
	 * Rereads the layout only when no vertex has been written, so one layout serves the whole
	 * batch.
	 */
	public static void ensureFormat(BufferBuilder bh) {
		if (bh.vertexCount == 0) {
			readFormat(bh);
		}
	}

	public static void writeTopToBuffer(BufferBuilder bh) {
		VertexStateStack stk = bh.vertexStateStack;
		if (stk.stride == 14) {
			// In quad mode (GL_QUADS is 7) a fourth vertex completes a quad that starts 4 strides
			// back; with a buffer size of 56 that is int 0.
			if (bh.drawMode == 7 && bh.vertexCount % 4 == 0) {
				stk.computeQuadNormals(bh, bh.getBufferSize() - 4 * stk.stride);
			}
			long a = stk.stack[stk.top];
			// The last vertex gets the low half (render type and id) at int 12 and the metadata
			// half at int 13; with size 56, ints 54 and 55.
			int ptr = bh.getBufferSize() - stk.stride + 12;
			IntBuffer ib = bh.intBuffer;
			ib.put(ptr, (int) a);
			ib.put(ptr + 1, (int) (a >> 32));
		}
	}

	public static void writeTopToArray(BufferBuilder bh, int[] arr) {
		if (bh.vertexCount == 0) {
			readFormat(bh);
		}
		VertexStateStack stk = bh.vertexStateStack;
		if (stk.stride == 14) {
			long a = stk.stack[stk.top];
			// Stamps every whole 14-int vertex: a 28-int array gets ints 12, 13, 26 and 27, and a
			// shorter tail is skipped.
			for (int ptr = 12; ptr + 1 < arr.length; ptr += 14) {
				arr[ptr] = (int) a;
				arr[ptr + 1] = (int) (a >> 32);
			}
		}
	}

	public static void writeTopToByteBuffer(BufferBuilder bh, ByteBuffer buf) {
		if (bh.vertexCount == 0) {
			readFormat(bh);
		}
		VertexStateStack stk = bh.vertexStateStack;
		if (stk.stride == 14) {
			long a = stk.stack[stk.top];
			int length = buf.limit() / 4;
			// Same walk over the buffer's limit in ints, with absolute puts at byte offsets ptr *
			// 4, so the position is unchanged.
			for (int ptr = 12; ptr + 1 < length; ptr += 14) {
				int i1 = (int) a;
				int i2 = (int) (a >> 32);
				buf.putInt(ptr * 4, i1);
				buf.putInt((ptr + 1) * 4, i2);
			}
		}
	}

	/**
	 * Only the normal pass of writeTopToBuffer, without stamping the stack entry.
	 */
	public static void prepareWrite(BufferBuilder bh) {
		VertexStateStack stk = bh.vertexStateStack;
		if (stk.stride == 14 && bh.drawMode == 7 && bh.vertexCount % 4 == 0) {
			stk.computeQuadNormals(bh, bh.getBufferSize() - 4 * stk.stride);
		}
	}

	/**
	 * basePtr is the int index of the first of four consecutive vertices, each with its position
	 * in its first three floats.
	 */
	public void computeQuadNormals(BufferBuilder bh, int basePtr) {
		FloatBuffer fl = bh.floatBuffer;
		IntBuffer il = bh.intBuffer;
		int strideOne = this.stride;
		int normOff = this.normalOffset;
		int uvOff = this.uvOffset;

		float x1 = fl.get(basePtr);
		float y1 = fl.get(basePtr + 1);
		float z1 = fl.get(basePtr + 2);
		float u1 = fl.get(basePtr + uvOff);
		float v1 = fl.get(basePtr + uvOff + 1);

		float x2 = fl.get(basePtr + strideOne);
		float y2 = fl.get(basePtr + strideOne + 1);
		float z2 = fl.get(basePtr + strideOne + 2);
		float u2 = fl.get(basePtr + strideOne + uvOff);
		float v2 = fl.get(basePtr + strideOne + uvOff + 1);

		float x3 = fl.get(basePtr + 2 * strideOne);
		float y3 = fl.get(basePtr + 2 * strideOne + 1);
		float z3 = fl.get(basePtr + 2 * strideOne + 2);
		float u3 = fl.get(basePtr + 2 * strideOne + uvOff);
		float v3 = fl.get(basePtr + 2 * strideOne + uvOff + 1);

		float x4 = fl.get(basePtr + 3 * strideOne);
		float y4 = fl.get(basePtr + 3 * strideOne + 1);
		float z4 = fl.get(basePtr + 3 * strideOne + 2);
		float u4 = fl.get(basePtr + 3 * strideOne + uvOff);
		float v4 = fl.get(basePtr + 3 * strideOne + uvOff + 1);

		// The face normal is the cross product of diagonals v3-v1 and v4-v2, shared by all four
		// vertices; a zero length leaves it unscaled.
		float nx1 = x3 - x1;
		float ny1 = y3 - y1;
		float nz1 = z3 - z1;
		float nx2 = x4 - x2;
		float ny2 = y4 - y2;
		float nz2 = z4 - z2;

		float cx = ny1 * nz2 - ny2 * nz1;
		float cy = nz1 * nx2 - nz2 * nx1;
		float cz = nx1 * ny2 - nx2 * ny1;
		float cLen = cx * cx + cy * cy + cz * cz;
		float cInvLen = cLen != 0.0 ? (float) (1.0 / Math.sqrt(cLen)) : 1.0F;
		float cxn = cx * cInvLen;
		float cyn = cy * cInvLen;
		float czn = cz * cInvLen;

		// Tangent and bitangent come from edges v1v2 and v1v3 and their UV deltas through the
		// inverse 2x2 UV matrix; a zero determinant uses 1 instead.
		float dx1 = x2 - x1;
		float dy1 = y2 - y1;
		float dz1 = z2 - z1;
		float duv1 = u2 - u1;
		float dv1 = v2 - v1;
		float dx2 = x3 - x1;
		float dy2 = y3 - y1;
		float dz2 = z3 - z1;
		float duv2 = u3 - u1;
		float dv2 = v3 - v1;

		float det = duv1 * dv2 - duv2 * dv1;
		float detInv = det != 0.0F ? 1.0F / det : 1.0F;

		float tx = (dv2 * dx1 - dv1 * dx2) * detInv;
		float ty = (dv2 * dy1 - dv1 * dy2) * detInv;
		float tz = (dv2 * dz1 - dv1 * dz2) * detInv;
		float bx = (duv1 * dx2 - duv2 * dx1) * detInv;
		float by = (duv1 * dy2 - duv2 * dy1) * detInv;
		float bz = (duv1 * dz2 - duv2 * dz1) * detInv;

		float tLen = tx * tx + ty * ty + tz * tz;
		float tInvLen = tLen != 0.0 ? (float) (1.0 / Math.sqrt(tLen)) : 1.0F;
		float txn = tx * tInvLen;
		float tyn = ty * tInvLen;
		float tzn = tz * tInvLen;

		float bLen = bx * bx + by * by + bz * bz;
		float bInvLen = bLen != 0.0 ? (float) (1.0 / Math.sqrt(bLen)) : 1.0F;
		float bxn = bx * bInvLen;
		float byn = by * bInvLen;
		float bzn = bz * bInvLen;

		float hand = (bxn * (czn * tyn - cyn * tzn) + byn * (cxn * tzn - czn * txn) + bzn * (cyn * txn - cxn * tyn)) < 0.0F
			? -1.0F
			: 1.0F;
		// Components become signed bytes scaled by 127 with x lowest; a normal (0, 0, -1) gives
		// 0x810000, since -127 masks to 0x81.
		int normalPacked = ((int) (127.0F * czn) & 0xFF) << 16
			| ((int) (127.0F * cyn) & 0xFF) << 8
			| ((int) (127.0F * cxn) & 0xFF);

		il.put(basePtr + normOff, normalPacked);
		il.put(basePtr + strideOne + normOff, normalPacked);
		il.put(basePtr + 2 * strideOne + normOff, normalPacked);
		il.put(basePtr + 3 * strideOne + normOff, normalPacked);

		// Tangent x, y, z and handedness become signed shorts scaled by 32767, two per int, at
		// fixed ints 10 and 11 rather than at a format offset.
		int tangentPacked1 = ((int) (32767.0F * txn) & 0xFFFF)
			+ (((int) (32767.0F * tyn) & 0xFFFF) << 16);
		int tangentPacked2 = ((int) (32767.0F * tzn) & 0xFFFF)
			+ (((int) (32767.0F * hand) & 0xFFFF) << 16);

		il.put(basePtr + 10, tangentPacked1);
		il.put(basePtr + 10 + 1, tangentPacked2);
		il.put(basePtr + strideOne + 10, tangentPacked1);
		il.put(basePtr + strideOne + 10 + 1, tangentPacked2);
		il.put(basePtr + 2 * strideOne + 10, tangentPacked1);
		il.put(basePtr + 2 * strideOne + 10 + 1, tangentPacked2);
		il.put(basePtr + 3 * strideOne + 10, tangentPacked1);
		il.put(basePtr + 3 * strideOne + 10 + 1, tangentPacked2);

		// The mean UV goes to fixed floats 8 and 9 of each vertex.
		float uvAvgU = (u1 + u2 + u3 + u4) / 4.0F;
		float uvAvgV = (v1 + v2 + v3 + v4) / 4.0F;

		fl.put(basePtr + 8, uvAvgU);
		fl.put(basePtr + 8 + 1, uvAvgV);
		fl.put(basePtr + strideOne + 8, uvAvgU);
		fl.put(basePtr + strideOne + 8 + 1, uvAvgV);
		fl.put(basePtr + 2 * strideOne + 8, uvAvgU);
		fl.put(basePtr + 2 * strideOne + 8 + 1, uvAvgV);
		fl.put(basePtr + 3 * strideOne + 8, uvAvgU);
		fl.put(basePtr + 3 * strideOne + 8 + 1, uvAvgV);
	}

	/**
	 * Reprocesses a finished quad batch: 8 vertices at stride 14 give 112 ints and passes at 0 and
	 * 56.
	 */
	public static void computeAllNormals(BufferBuilder bh) {
		if (bh.getVertexFormat().hasNormal() && bh.drawMode == 7 && bh.vertexCount % 4 == 0) {
			VertexStateStack stk = bh.vertexStateStack;
			readFormat(bh);
			int floatCount = bh.vertexCount * stk.stride;
			for (int i = 0; i < floatCount; i += stk.stride * 4) {
				stk.computeQuadNormals(bh, i);
			}
		}
	}

	/**
	 * A zero count returns early; formats other than 56 bytes draw with no extra attributes.
	 */
	public static void drawElements(int mode, int first, int count, BufferBuilder bh) {
		if (count == 0) {
			return;
		}
		int stride = bh.getVertexFormat().getSize();
		if (stride == 56) {
			ByteBuffer buf = bh.getByteBuffer();
			// The buffer's position marks each attribute's start: attributes 11, 12 and 10 take
			// two GL_FLOATs at byte 32, four GL_SHORTs at 40 and three GL_SHORTs at 48,
			// unnormalized.
			buf.position(32);
			GlTextureCalls.vertexAttribPointer(11, 2, 5126, false, stride, buf);
			buf.position(40);
			GlTextureCalls.vertexAttribPointer(12, 4, 5122, false, stride, buf);
			buf.position(48);
			GlTextureCalls.vertexAttribPointer(10, 3, 5122, false, stride, buf);
			// Position goes back to 0 so later users of the buffer start at its head; the
			// attributes stay enabled only around drawArrays.
			buf.position(0);
			GlTextureCalls.enableVertexAttribArray(11);
			GlTextureCalls.enableVertexAttribArray(12);
			GlTextureCalls.enableVertexAttribArray(10);
			GlStateManager.drawArrays(mode, first, count);
			GlTextureCalls.disableVertexAttribArray(11);
			GlTextureCalls.disableVertexAttribArray(12);
			GlTextureCalls.disableVertexAttribArray(10);
		} else {
			GlStateManager.drawArrays(mode, first, count);
		}
	}
}
