// Replaces optlibrary's IntOptionBuilder; written from this project's callers.
package dev.xdark.optlibrary;

import java.util.function.Consumer;
import java.util.function.Supplier;

public final class IntOptionBuilder extends OptionBuilder<Integer> {
	int step;

	private IntOptionBuilder() {
	}

	public static IntOptionBuilder builder() {
		return new IntOptionBuilder();
	}

	public IntOptionBuilder parser(OptionParser<Integer> parser) {
		this.parser = parser;
		return this;
	}

	public IntOptionBuilder min(int min) {
		this.min = min;
		return this;
	}

	public IntOptionBuilder max(int max) {
		this.max = max;
		return this;
	}

	/**
	 * Values move in steps of this size, counted from min (or from 0 without a min).
	 */
	public IntOptionBuilder step(int step) {
		this.step = step;
		return this;
	}

	public IntOptionBuilder get(Supplier<Integer> getter) {
		this.getter = getter;
		return this;
	}

	public IntOptionBuilder set(Consumer<Integer> setter) {
		this.setter = setter;
		return this;
	}

	public IntOption build() {
		return new IntOption(this);
	}
}
