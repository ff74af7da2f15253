/*
 * Calls the EXT framebuffer-object and blend-func-separate entry points directly, through function
 * pointers read once from GlTextureCalls.capabilities when the class initializes. A renderbuffer
 * is generated, bound, given storage with renderbufferStorage and attached with
 * framebufferRenderbuffer, and checkFramebufferStatus reports whether the bound framebuffer is
 * complete. The gen and delete methods move single ids through index 0 of the shared scratch
 * buffer GlTextureCalls.ints, so each call overwrites it.
 */
package unnamed;

import dev.xdark.feder.BufferUtil;

import java.nio.IntBuffer;

import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.EXTBlendFuncSeparate;
import org.lwjgl.opengl.EXTFramebufferObject;

public final class FramebufferGl {

	private FramebufferGl() {
	}

	private static final long bindFramebufferPtr;
	private static final long bindRenderbufferPtr;
	private static final long renderbufferStoragePtr;
	private static final long framebufferRenderbufferPtr;
	private static final long blendFuncSeparatePtr;
	private static final long deleteRenderbuffersPtr;
	private static final long deleteFramebuffersPtr;
	private static final long genFramebuffersPtr;
	private static final long genRenderbuffersPtr;
	private static final long framebufferTexture2dPtr;
	private static final long checkFramebufferStatusPtr;

	static {
		// Loading this class reads the pointers, so the capabilities must already be set.
		ContextCapabilities caps = GlTextureCalls.capabilities;

		bindFramebufferPtr = caps.glBindFramebufferEXT;
		bindRenderbufferPtr = caps.glBindRenderbufferEXT;
		renderbufferStoragePtr = caps.glRenderbufferStorageEXT;
		framebufferRenderbufferPtr = caps.glFramebufferRenderbufferEXT;
		blendFuncSeparatePtr = caps.glBlendFuncSeparateEXT;
		deleteRenderbuffersPtr = caps.glDeleteRenderbuffersEXT;
		deleteFramebuffersPtr = caps.glDeleteFramebuffersEXT;
		genFramebuffersPtr = caps.glGenFramebuffersEXT;
		genRenderbuffersPtr = caps.glGenRenderbuffersEXT;
		framebufferTexture2dPtr = caps.glFramebufferTexture2DEXT;
		checkFramebufferStatusPtr = caps.glCheckFramebufferStatusEXT;
	}

	public static void bindFramebuffer(final int target, final int buffer) {
		// Per the EXT framebuffer-object rules, a buffer of 0 binds the default window framebuffer
		// again.
		EXTFramebufferObject.nglBindFramebufferEXT(target, buffer, bindFramebufferPtr);
	}

	public static void bindRenderbuffer(final int target, final int renderbuffer) {
		EXTFramebufferObject.nglBindRenderbufferEXT(target, renderbuffer, bindRenderbufferPtr);
	}

	public static void renderbufferStorage(final int target, final int format, final int width, final int height) {
		// Allocates storage of the given internal format and size for the renderbuffer currently
		// bound to target, so bindRenderbuffer must come first.
		EXTFramebufferObject.nglRenderbufferStorageEXT(target, format, width, height, renderbufferStoragePtr);
	}

	public static void framebufferRenderbuffer(final int target, final int attachment, final int renderbufferTarget, final int renderbuffer) {
		// Attaches a renderbuffer to an attachment point, such as a color or depth attachment, of
		// the framebuffer bound to target.
		EXTFramebufferObject.nglFramebufferRenderbufferEXT(target, attachment, renderbufferTarget, renderbuffer, framebufferRenderbufferPtr);
	}

	public static void blendFuncSeparate(final int source, final int destination, final int alphaSource, final int alphaDestination) {
		// Sets separate blend factors for RGB (source, destination) and for alpha (alphaSource,
		// alphaDestination).
		EXTBlendFuncSeparate.nglBlendFuncSeparateEXT(source, destination, alphaSource, alphaDestination, blendFuncSeparatePtr);
	}

	public static void deleteRenderbuffer(final int ref) {
		// ref is written to index 0 of the shared scratch buffer and passed with a count of 1, so
		// just that one renderbuffer is deleted.
		EXTFramebufferObject.nglDeleteRenderbuffersEXT(1, BufferUtil.bufferAddress0(GlTextureCalls.ints.put(0, ref)), deleteRenderbuffersPtr);
	}

	public static void deleteFramebuffer(final int ref) {
		// This uses the same single-id pattern as deleteRenderbuffer, for a framebuffer.
		EXTFramebufferObject.nglDeleteFramebuffersEXT(1, BufferUtil.bufferAddress0(GlTextureCalls.ints.put(0, ref)), deleteFramebuffersPtr);
	}

	public static int genFramebuffer() {
		final IntBuffer buffer = GlTextureCalls.ints;

		// The new id lands in index 0 of the shared scratch buffer and is read straight back,
		// before any other call can overwrite it.
		EXTFramebufferObject.nglGenFramebuffersEXT(1, BufferUtil.bufferAddress(buffer), genFramebuffersPtr);

		return buffer.get(0);
	}

	public static int genRenderbuffer() {
		final IntBuffer buffer = GlTextureCalls.ints;

		// This works the same way as genFramebuffer and yields one renderbuffer id.
		EXTFramebufferObject.nglGenRenderbuffersEXT(1, BufferUtil.bufferAddress(buffer), genRenderbuffersPtr);

		return buffer.get(0);
	}

	public static void framebufferTexture2d(final int target, final int attachment, final int textureTarget, final int texture, final int level) {
		// Attaches the given mipmap level of a 2D texture to an attachment point of the
		// framebuffer bound to target.
		EXTFramebufferObject.nglFramebufferTexture2DEXT(target, attachment, textureTarget, texture, level, framebufferTexture2dPtr);
	}

	public static int checkFramebufferStatus(final int target) {
		// Returns a status enum for the framebuffer bound to target; GL_FRAMEBUFFER_COMPLETE_EXT
		// means it can be rendered to.
		return EXTFramebufferObject.nglCheckFramebufferStatusEXT(target, checkFramebufferStatusPtr);
	}
}
