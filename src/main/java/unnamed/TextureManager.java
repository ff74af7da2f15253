/*
 * Maps locations to GL textures and loads a MetadataTexture the first time a location is bound. A
 * failed load stores the shared 16 × 16 placeholder under that location, so it is not retried
 * until reload. reload loads every kept texture again and tries each failed location once more
 * with a new texture.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Loads textures by location on first bind and keeps them until deleted. A texture that fails to
 * load is replaced by the missing-texture placeholder, which EMPTY names.
 */
public class TextureManager {

	private static final Logger LOGGER = LogManager.getLogger();
	public static final NamespacedId EMPTY = new NamespacedId("missingno");
	private final Map<NamespacedId, GlTexture> textures = new HashMap<>();
	/**
	 * Per-name counters that make each dynamic texture location unique; they are never reset.
	 */
	private final Map<String, Integer> dynamicCounters = new HashMap<>();
	private final GameResourceManager resourceManager;
	/**
	 * Created on first use and shared by every failed location, so it is never deleted through one
	 * of them.
	 */
	private DynamicTexture missingTexture;

	public TextureManager(GameResourceManager resourceManager) {
		this.resourceManager = resourceManager;
	}

	/** Magenta and black squares, 16 x 16. */
	private GlTexture getMissingTexture() {
		if (this.missingTexture == null) {
			this.missingTexture = new DynamicTexture(16, 16);
			int[] data = this.missingTexture.getTextureData();
			for (int y = 0; y < 16; ++y) {
				for (int x = 0; x < 16; ++x) {
					// The top-left and bottom-right 8 × 8 quarters get the first colour, because
					// there x < 8 and y < 8 agree.
					data[y * 16 + x] = (x < 8) == (y < 8) ? 0xFFF800F8 : 0xFF000000;
				}
			}
			this.missingTexture.updateDynamicTexture();
			this.textures.put(EMPTY, this.missingTexture);
		}
		return this.missingTexture;
	}

	public void bindTexture(NamespacedId location) {
		GlTexture texture = null;
		// A TypedResourceLocation keeps its texture on itself, so repeat binds skip the map
		// lookup.
		TypedResourceLocation typed = location instanceof TypedResourceLocation ? (TypedResourceLocation) location : null;
		if (typed != null) {
			texture = typed.getData();
		}
		if (texture == null) {
			texture = getTexture(location);
			if (texture == null) {
				texture = new MetadataTexture(location);
				// loadTexture always stores something under the location, so the lookup that
				// follows is not null.
				loadTexture(location, texture);
				texture = getTexture(location);
			}
			if (typed != null) {
				// Even the placeholder is cached on the location, so later binds through it do not
				// retry the load.
				typed.setData(texture);
			}
		}
		if (Config.isMultiTextureEnabled()) {
			MultiTextureUtil.bindTexture(texture);
		} else {
			GlStateManager.bindTexture(texture.getGlTextureId());
		}
	}

	/**
	 * Loads the texture and keeps it under the location; false when it failed and the
	 * placeholder stands in for it.
	 */
	public boolean loadTexture(NamespacedId location, GlTexture texture) {
		boolean loaded = true;
		try {
			texture.load(this.resourceManager);
		} catch (Exception e) {
			// Missing art is normal (an absent resource pack file): log it and use the placeholder.
			LOGGER.warn("Failed to load texture: {} ({})", location, e.toString());
			texture = getMissingTexture();
			loaded = false;
		}
		// The texture or the placeholder is stored either way.
		this.textures.put(location, texture);
		return loaded;
	}

	public GlTexture getTexture(NamespacedId location) {
		// This check comes first, so the placeholder exists before it is returned.
		if (EMPTY.equals(location)) {
			return getMissingTexture();
		}
		return this.textures.get(location);
	}

	public NamespacedId getDynamicTextureLocation(String name, DynamicTexture texture) {
		Integer count = this.dynamicCounters.get(name);
		// Counting starts at 1: the first "map" gives "dynamic/map_1", the next gives
		// "dynamic/map_2".
		count = count == null ? 1 : count + 1;
		this.dynamicCounters.put(name, count);
		NamespacedId location = new NamespacedId(String.format("dynamic/%s_%d", name, count));
		loadTexture(location, texture);
		return location;
	}

	public void deleteTexture(NamespacedId location) {
		GlTexture texture = this.textures.remove(location);
		if (texture != null && texture != this.missingTexture) {
			texture.deleteGlTexture();
		}
	}

	/** Loads every texture again from the current resource packs. */
	public void reload() {
		// Entries are collected first because loadTexture writes back into the map, which must not
		// change while it is being iterated.
		Iterator<Map.Entry<NamespacedId, GlTexture>> it = this.textures.entrySet().iterator();
		Map<NamespacedId, GlTexture> reloaded = new HashMap<>();
		while (it.hasNext()) {
			Map.Entry<NamespacedId, GlTexture> entry = it.next();
			if (entry.getValue() != this.missingTexture) {
				reloaded.put(entry.getKey(), entry.getValue());
			} else if (!EMPTY.equals(entry.getKey())) {
				// A location that failed before gets a new texture, so it is loaded again rather
				// than left on the placeholder.
				reloaded.put(entry.getKey(), new MetadataTexture(entry.getKey()));
			}
		}
		for (Map.Entry<NamespacedId, GlTexture> entry : reloaded.entrySet()) {
			// Textures that had loaded are loaded again into the same object.
			loadTexture(entry.getKey(), entry.getValue());
		}
	}
}
