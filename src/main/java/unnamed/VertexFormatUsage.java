/*
 * Names the five roles an element may play; VertexFormat records separate offsets for NORMAL,
 * COLOR and UV.
 */
package unnamed;

/**
 * What a vertex element holds.
 */
public enum VertexFormatUsage {
	POSITION("Position"),
	NORMAL("Normal"),
	COLOR("Vertex Color"),
	UV("UV"),
	PADDING("Padding");

	private final String name;

	VertexFormatUsage(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}
}
