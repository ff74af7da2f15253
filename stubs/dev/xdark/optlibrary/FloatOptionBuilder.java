// Replaces optlibrary's FloatOptionBuilder; written from this project's callers.
package dev.xdark.optlibrary;

import java.util.function.Consumer;
import java.util.function.Supplier;

public final class FloatOptionBuilder extends OptionBuilder<Float> {
	private FloatOptionBuilder() {
	}

	public static FloatOptionBuilder builder() {
		return new FloatOptionBuilder();
	}

	public FloatOptionBuilder parser(OptionParser<Float> parser) {
		this.parser = parser;
		return this;
	}

	public FloatOptionBuilder min(float min) {
		this.min = min;
		return this;
	}

	public FloatOptionBuilder max(float max) {
		this.max = max;
		return this;
	}

	public FloatOptionBuilder get(Supplier<Float> getter) {
		this.getter = getter;
		return this;
	}

	public FloatOptionBuilder set(Consumer<Float> setter) {
		this.setter = setter;
		return this;
	}

	public FloatOption build() {
		return new FloatOption(this);
	}
}
