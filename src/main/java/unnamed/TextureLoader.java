/*
 * Returns the texture the manager already holds for a location, or creates one and loads it there.
 * On a failed load the manager keeps its placeholder under that location, but null is returned
 * here.
 */
package unnamed;

/**
 * Finds the texture for a location in the texture manager, loading it there first if needed.
 */
public final class TextureLoader {

	private TextureLoader() {
	}

	/** Null when the texture could not be loaded. */
	public static GlTexture load(GameResourceManager resourceManager, TextureManager textureManager, NamespacedId location) {
		GlTexture texture = textureManager.getTexture(location);
		if (texture == null) {
			texture = new MetadataTexture(location);
			if (!textureManager.loadTexture(location, texture)) {
				return null;
			}
		}
		return texture;
	}
}
