/*
 * Ties a named uniform, made by its type, to a source expression. Each update has the type apply
 * that expression to the uniform, but only while the uniform is present. A runtime failure is
 * logged and invalidates the uniform instead of propagating.
 */
package unnamed;

public final class CustomUniform {
	private final String name;
	private final UniformType type;
	private final Expression source;
	private final Uniform uniform;

	public CustomUniform(String name, UniformType type, Expression source) {
		this.name = name;
		this.type = type;
		this.source = source;
		this.uniform = type.createUniform(name);
	}

	public void setValue(int index) {
		this.uniform.setIndex(index);
	}

	public void update(GameClient client) {
		if(this.uniform.isPresent()) {
			try {
				this.type.apply(client, this.source, this.uniform);
			} catch (RuntimeException exception) {
				ShaderLog.error("Error updating custom uniform: " + this.uniform.getName());
				ShaderLog.error(exception.getClass().getName() + ": " + exception.getMessage());
				// The uniform is invalidated before the final log line, after the cause has been
				// reported.
				this.uniform.invalidate();
				ShaderLog.error("Custom uniform disabled: " + this.uniform.getName());
			}
		}

	}

	public void reset() {
		this.uniform.reset();
	}

	public String getName3() {
		return this.name;
	}

	public UniformType getType() {
		return this.type;
	}

	public Expression getSource() {
		return this.source;
	}

	public Uniform getUniform() {
		return this.uniform;
	}

	@Override
	public String toString() {
		// Lower-cases the type's name(), so a type named FLOAT with name "x" gives "float x".
		return this.type.name().toLowerCase() + ' ' + this.name;
	}
}
