// Replaces protect4j's VM: a plain stand-in written from this project's callers.
package dev.xdark.protect4j;

/**
 * The interpreter of protected bytecode blocks. This stand-in runs nothing: the block is not read,
 * and the arrays are left as they are.
 */
public final class VM {
	private VM() {
	}

	public static void execute(Object[] locals, Object[] stack, byte[] code) {
	}
}
