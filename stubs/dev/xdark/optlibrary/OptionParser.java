// Replaces optlibrary's option parser type; written from this project's callers.
package dev.xdark.optlibrary;

/**
 * Turns an option's text into its value and back. Text that is missing or does not parse gives
 * the default value.
 */
public interface OptionParser<T> {
	T parse(String text);

	String print(T value);

	T getDefault();
}
