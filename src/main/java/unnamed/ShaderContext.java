/*
 * Holds static shader helpers: a root program state and a factory for int buffers.
 */
package unnamed;

import java.nio.IntBuffer;

/**
 * Shared pieces of the shader pipeline: the program state used when no other is current, and
 * the direct buffers the states keep their draw-buffer lists in.
 */
public final class ShaderContext {

	/** The root state (no program), used when the state stack is empty. */
	public static final BufferState2 fallback = new BufferState2(0, "", ProgramStage.NONE, true);

	/**
	 * No instances. Only the static members are used.
	 */
	private ShaderContext() {
	}

	/**
	 * Delegates to GlBuffers.createIntBuffer with the given capacity.
	 */
	public static IntBuffer newIntBuffer(int size) {
		return GlBuffers.createIntBuffer(size);
	}
}
