/*
 * Caches one MapTexture per map id, creates it on the first update or render for that id, and
 * frees all their textures on clear.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class MapTextureManager {
	static final TypedResourceLocation MAP_ICONS_TEXTURE = new TypedResourceLocation("textures/map/map_icons.png");
	final TextureManager textureManager;
	final Tessellator tessellator;
	private final Map<String, MapTexture> textures = new HashMap<>();

	public MapTextureManager(TextureManager textureManager, Tessellator tessellator) {
		this.textureManager = textureManager;
		this.tessellator = tessellator;
	}

	public void update(MapState mapState) {
		this.getOrCreateTexture(mapState).updateTexture();
	}

	public void render(MapState mapState, boolean onlyVisible) {
		this.getOrCreateTexture(mapState).render(onlyVisible);
	}

	private MapTexture getOrCreateTexture(MapState mapState) {
		// Entries are keyed by map id, so MapState objects with the same id share one texture,
		// whose map data is that of the first such state.
		MapTexture texture = textures.get(mapState.id);
		if (texture == null) {
			texture = new MapTexture(this, mapState);
			textures.put(mapState.id, texture);
		}
		return texture;
	}

	public MapTexture getTexture(String s) {
		return textures.get(s);
	}

	public void clear() {
		for (MapTexture texture : textures.values()) {
			this.textureManager.deleteTexture(texture.textureLocation);
		}
		// Deleting each texture before clearing the map releases its registered location, and
		// later calls create fresh entries.
		textures.clear();
	}

	public MapState getMapData(MapTexture texture) {
		return texture != null ? texture.mapData : null;
	}
}
