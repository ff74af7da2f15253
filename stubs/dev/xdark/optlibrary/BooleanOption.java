// Replaces optlibrary's BooleanOption; written from this project's callers.
package dev.xdark.optlibrary;

/**
 * An on/off option, as the text "true" or "false".
 */
public final class BooleanOption extends Option<Boolean> {
	BooleanOption(BooleanOptionBuilder builder) {
		super(builder);
	}
}
