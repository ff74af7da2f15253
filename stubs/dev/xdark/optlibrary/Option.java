// Replaces optlibrary's Option; written from this project's callers.
package dev.xdark.optlibrary;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * A named setting: read and written through the getter and setter it was built with, and parsed
 * from and printed to text. Values are brought into the option's range before they are set. An
 * option built without a setter is read-only, and set() leaves it as it is.
 */
public class Option<T> {
	private final String name;
	private final String description;
	private final OptionParser<T> parser;
	private final OptionNormalizer<T> normalizer;
	protected final T min;
	protected final T max;
	private final Supplier<T> getter;
	private final Consumer<T> setter;

	protected Option(OptionBuilder<T> builder) {
		if (builder.name == null || builder.parser == null || builder.getter == null) {
			throw new IllegalStateException("An option needs a name, a parser and a getter");
		}
		this.name = builder.name;
		this.description = builder.description;
		this.parser = builder.parser;
		this.normalizer = builder.normalizer;
		this.min = builder.min;
		this.max = builder.max;
		this.getter = builder.getter;
		this.setter = builder.setter;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public T getDefault() {
		return normalize(parser.getDefault());
	}

	public T get() {
		return getter.get();
	}

	public void set(T value) {
		if (setter != null) {
			setter.accept(normalize(value));
		}
	}

	/**
	 * The value of the text, in range; text that does not parse gives the default.
	 */
	public T parse(String text) {
		return normalize(parser.parse(text));
	}

	public String print(T value) {
		return parser.print(value);
	}

	public T normalize(T value) {
		return normalizer == null ? value : normalizer.normalize(value, min, max);
	}

	@Override
	public String toString() {
		return name + ":" + print(get());
	}
}
