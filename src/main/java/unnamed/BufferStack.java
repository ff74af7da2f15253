/*
 * A last-in-first-out stack of buffer states; popping an empty stack returns
 * ShaderContext.fallback instead of throwing.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

public final class BufferStack {

	private final Deque<BufferState2> stack = new ArrayDeque<>();

	public void push(BufferState2 state) {
		this.stack.addLast(state);
	}

	public BufferState2 pop() {
		return this.stack.isEmpty() ? ShaderContext.fallback : this.stack.pollLast();
	}
}
