/*
 * Each constant pairs createUniform, which makes the uniform object, with apply, which casts that
 * object back and sets it. The shared evaluate and evaluateVector turn the expression into
 * numbers. apply must get a uniform made by the same constant, or its cast fails with
 * ClassCastException.
 */
package unnamed;

/**
 * The value types of custom shader uniforms: each makes its kind of uniform and sets it from an
 * expression of the shader option language.
 */
public enum UniformType {
	BOOL {
		@Override
		public Uniform createUniform(String name) {
			return new IntUniform(name);
		}

		// Any non-zero result sends 1 and zero sends 0; for example, 0.3 becomes 1.
		@Override
		public void apply(GameClient client, Expression source, Uniform uniform) {
			((IntUniform) uniform).setValue(evaluate(client, source) != 0.0F ? 1 : 0);
		}
	},
	INT {
		@Override
		public Uniform createUniform(String name) {
			return new IntUniform(name);
		}

		// The cast to int truncates toward zero: 2.7 sends 2 and -2.7 sends -2.
		@Override
		public void apply(GameClient client, Expression source, Uniform uniform) {
			((IntUniform) uniform).setValue((int) evaluate(client, source));
		}
	},
	FLOAT {
		@Override
		public Uniform createUniform(String name) {
			return new FloatUniform(name);
		}

		@Override
		public void apply(GameClient client, Expression source, Uniform uniform) {
			((FloatUniform) uniform).setValue(evaluate(client, source));
		}
	},
	VEC2 {
		@Override
		public Uniform createUniform(String name) {
			return new Vec2Uniform(name);
		}

		@Override
		public void apply(GameClient client, Expression source, Uniform uniform) {
			// Needs exactly two components; a three-part vector is rejected, not cut short.
			float[] v = evaluateVector(client, source, 2);
			((Vec2Uniform) uniform).setValue(v[0], v[1]);
		}
	},
	VEC3 {
		@Override
		public Uniform createUniform(String name) {
			return new Vec3Uniform(name);
		}

		@Override
		public void apply(GameClient client, Expression source, Uniform uniform) {
			float[] v = evaluateVector(client, source, 3);
			((Vec3Uniform) uniform).setValue(v[0], v[1], v[2]);
		}
	},
	VEC4 {
		@Override
		public Uniform createUniform(String name) {
			return new Vec4Uniform(name);
		}

		@Override
		public void apply(GameClient client, Expression source, Uniform uniform) {
			float[] v = evaluateVector(client, source, 4);
			((Vec4Uniform) uniform).setValue(v[0], v[1], v[2], v[3]);
		}
	};

	/**
	 * Builds the uniform object that apply later casts back and sets.
	 */
	public abstract Uniform createUniform(String name);

	/** Evaluates the expression for the current frame and sets the uniform to it. */
	public abstract void apply(GameClient client, Expression source, Uniform uniform);

	/** A number from a float expression or a constant (true counts as 1). */
	static float evaluate(GameClient client, Expression source) {
		// Per-frame values are checked first and are read through the client on each call.
		if (source instanceof FloatValue) {
			return ((FloatValue) source).getValue(client);
		}
		if (source instanceof ConstantExpression) {
			Object value = ((ConstantExpression) source).evaluate();
			// A constant may be any Number, narrowed to float, or a Boolean.
			if (value instanceof Number) {
				return ((Number) value).floatValue();
			}
			if (value instanceof Boolean) {
				return (Boolean) value ? 1.0F : 0.0F;
			}
		}
		// Anything else is rejected, including a vector constant whose value is not a number.
		throw new IllegalArgumentException("Not a number: " + source);
	}

	/** The components of a vector expression: a constant whose arguments are the components. */
	static float[] evaluateVector(GameClient client, Expression source, int size) {
		if (!(source instanceof ConstantExpression)) {
			throw new IllegalArgumentException("Not a vector: " + source);
		}
		Expression[] args = ((ConstantExpression) source).getArgs();
		// A missing argument list counts as the wrong size.
		if (args == null || args.length != size) {
			throw new IllegalArgumentException("Expected " + size + " components: " + source);
		}
		float[] values = new float[size];
		for (int i = 0; i < size; ++i) {
			// Each component goes through evaluate, so a vector may mix per-frame values and
			// constants.
			values[i] = evaluate(client, args[i]);
		}
		return values;
	}
}
