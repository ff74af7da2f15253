// Replaces optlibrary's ValueOptionBuilder; written from this project's callers.
package dev.xdark.optlibrary;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Builds an option of any value type; the normalizer applies its range.
 */
public final class ValueOptionBuilder<V> extends OptionBuilder<V> {
	private ValueOptionBuilder() {
	}

	public static <V> ValueOptionBuilder<V> builder() {
		return new ValueOptionBuilder<>();
	}

	/**
	 * Sets the parser; the builder's value type becomes the parser's.
	 */
	@SuppressWarnings("unchecked")
	public <R> ValueOptionBuilder<R> parser(OptionParser<R> parser) {
		ValueOptionBuilder<R> builder = (ValueOptionBuilder<R>) this;
		builder.parser = parser;
		return builder;
	}

	public ValueOptionBuilder<V> normalizer(OptionNormalizer<V> normalizer) {
		this.normalizer = normalizer;
		return this;
	}

	public ValueOptionBuilder<V> min(V min) {
		this.min = min;
		return this;
	}

	public ValueOptionBuilder<V> max(V max) {
		this.max = max;
		return this;
	}

	public ValueOptionBuilder<V> get(Supplier<V> getter) {
		this.getter = getter;
		return this;
	}

	public ValueOptionBuilder<V> set(Consumer<V> setter) {
		this.setter = setter;
		return this;
	}

	public Option<V> build() {
		return new Option<>(this);
	}
}
