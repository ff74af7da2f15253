/*
 * Holds the blur and clamp flags read from a texture's metadata, unchanged after construction.
 */
package unnamed;

/**
 * The "texture" section of a texture's metadata: whether it is drawn blurred and clamped.
 */
public class TextureMetadata implements TextureMetadataSection {

	private final boolean blur;
	private final boolean clamp;

	public TextureMetadata(boolean blur, boolean clamp) {
		this.blur = blur;
		this.clamp = clamp;
	}

	public boolean isBlur() {
		return this.blur;
	}

	public boolean isClamp() {
		return this.clamp;
	}
}
