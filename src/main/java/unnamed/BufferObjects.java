/*
 * Exposes the ARB buffer-object and multitexture calls by invoking native entry points directly,
 * with function pointers read once from GlTextureCalls.capabilities when the class initializes.
 * The framebuffer and renderbuffer methods only forward to GlTextureCalls. Generating and deleting
 * buffers moves single ids through index 0 of the shared scratch buffer GlTextureCalls.ints, so
 * each such call overwrites whatever was there.
 */
package unnamed;

import dev.xdark.feder.BufferUtil;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.ARBBufferObject;
import org.lwjgl.opengl.ARBMultitexture;
import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.StateTracker;

public final class BufferObjects {
	private BufferObjects() {
	}

	private static final long genBuffersPtr;
	private static final long bufferDataPtr;
	private static final long bufferSubDataPtr;
	private static final long bindBufferPtr;
	private static final long activeTexturePtr;
	private static final long clientActiveTexturePtr;
	private static final long multiTexCoord2fPtr;
	private static final long deleteBuffersPtr;


	static {
		// Pointers are copied from the capabilities as they stand when this class loads, so those
		// capabilities must already be set by then.
		final ContextCapabilities supported =  GlTextureCalls.capabilities;
		genBuffersPtr = supported.glGenBuffersARB;
		bufferDataPtr = supported.glBufferDataARB;
		bufferSubDataPtr = supported.glBufferSubDataARB;
		bindBufferPtr = supported.glBindBufferARB;
		activeTexturePtr = supported.glActiveTextureARB;
		clientActiveTexturePtr = supported.glClientActiveTextureARB;
		multiTexCoord2fPtr = supported.glMultiTexCoord2fARB;
		deleteBuffersPtr = supported.glDeleteBuffersARB;
	}

	public static int genBuffer() {
		// GlTextureCalls.ints is shared scratch space; the new id sits at index 0 only until
		// the next call that writes there.
		final IntBuffer buffer = GlTextureCalls.ints;
		ARBBufferObject.nglGenBuffersARB(1, BufferUtil.bufferAddress(buffer), genBuffersPtr);
		return buffer.get(0);
	}

	public static void bufferData(final int target, final ByteBuffer buf, final int usage) {
		// The size sent is buf.remaining(), so the buffer's position and limit decide how much is
		// uploaded; for example, a 64-byte buffer at position 0 uploads 64 bytes.
		ARBBufferObject.nglBufferDataARB(target, buf.remaining(), BufferUtil.bufferAddress(buf), usage, bufferDataPtr);
	}

	public static void bufferDataSize(final int target, final long bytes, final int usage) {
		// A data pointer of 0L allocates the given number of bytes for the bound buffer without
		// filling them, leaving their contents undefined per OpenGL.
		ARBBufferObject.nglBufferDataARB(target, bytes, 0L, usage, bufferDataPtr);
	}

	public static void bufferSubData(final int target, final long offset, final ByteBuffer buf) {
		// Writes buf.remaining() bytes at a byte offset into the bound buffer's existing store;
		// offset plus size must stay within the size allocated earlier.
		ARBBufferObject.nglBufferSubDataARB(target, offset, buf.remaining(), BufferUtil.bufferAddress(buf), bufferSubDataPtr);
	}

	/**
	 * The forward* and getNative* methods add no logic; each passes its arguments to the
	 * GlTextureCalls method of the matching operation and returns its result.
	 */
	public static void forwardPointers5(int i, int i2, long pointer1, long pointer2, long pointer3) {
		GlTextureCalls.copyBufferSubData(i, i2, pointer1, pointer2, pointer3);
	}

	public static void forwardPair(int i, int i2) {
		GlTextureCalls.bindFramebuffer(i, i2);
	}

	public static void forwardPairB(int i, int i2) {
		GlTextureCalls.bindRenderbuffer(i, i2);
	}

	public static void bindBuffer(final int target, final int buffer) {
		// StateTracker is updated first, which keeps LWJGL's tracked binding in step with the
		// native bind.
		StateTracker.bindBuffer(GlTextureCalls.capabilities, target, buffer);
		ARBBufferObject.nglBindBufferARB(target, buffer, bindBufferPtr);
	}

	public static void forwardQuad(int i, int i2, int i3, int i4) {
		GlTextureCalls.renderbufferStorage(i, i2, i3, i4);
	}

	public static void forwardQuadB(int i, int i2, int i3, int i4) {
		GlTextureCalls.framebufferRenderbuffer(i, i2, i3, i4);
	}

	public static void activeTexture(final int texture) {
		// texture is a unit enum such as GL_TEXTURE0 plus the unit index, and it selects which
		// unit later texture state calls affect.
		ARBMultitexture.nglActiveTextureARB(texture, activeTexturePtr);
	}

	public static void clientActiveTexture(final int texture) {
		// Selects the unit whose client-side texture coordinate array state later client calls
		// change.
		ARBMultitexture.nglClientActiveTextureARB(texture, clientActiveTexturePtr);
	}

	public static void multiTexCoord2f(final int target, final float s, final float t) {
		// Sets the current s,t coordinate for the named unit, for example GL_TEXTURE1, without
		// changing the active unit.
		ARBMultitexture.nglMultiTexCoord2fARB(target, s, t, multiTexCoord2fPtr);
	}

	public static void deleteBuffer(final int buffer) {
		// The id is written to index 0 of the shared scratch buffer and passed with a count of 1,
		// so only that one buffer is deleted.
		ARBBufferObject.nglDeleteBuffersARB(1, BufferUtil.bufferAddress0(GlTextureCalls.ints.put(0, buffer)), deleteBuffersPtr);
	}

	public static void forwardD(int i) {
		GlTextureCalls.deleteRenderbuffer(i);
	}

	public static void forwardE(int i) {
		GlTextureCalls.deleteFramebuffer(i);
	}

	public static int getNative1() {
		return GlTextureCalls.genFramebuffer();
	}

	public static int getNative2() {
		return GlTextureCalls.genRenderbuffer();
	}

	public static int getNative3(int i) {
		return GlTextureCalls.checkFramebufferStatus(i);
	}

	public static void forwardQuint(int i, int i2, int i3, int i4, int i5) {
		GlTextureCalls.framebufferTexture2D(i, i2, i3, i4, i5);
	}
}
