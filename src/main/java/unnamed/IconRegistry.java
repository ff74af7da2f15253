/*
 * Atlas of block and item sprites. Sprites collect in registeredSprites through createSprite, and
 * the populator adds more during load. load rebuilds the missing image, drops the old GL texture
 * and stitches everything again: each image is read, sprites that load are packed with the missing
 * image, and space is allocated and each sprite uploaded either through the multi-texture path or
 * directly. Lookups by string then hit uploadedSprites, which holds only the last build's sprites,
 * and tick drives the animated ones.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The texture atlas of block and item sprites. Sprites are registered by name (by the populator
 * and by models), then load() reads their images, stitches them into one texture and uploads it;
 * tick() advances the animated ones.
 */
public class IconRegistry extends BaseGlTexture {

	private static final Logger LOGGER = LogManager.getLogger();
	/** The one atlas of block and item sprites. */
	public static final TypedResourceLocation BLOCK_ATLAS = new TypedResourceLocation("textures/atlas/blocks.png");
	/**
	 * The missing image's name; it is added to every stitch after the loaded sprites.
	 */
	private static final String MISSING_NAME = "missingno";
	private final String basePath;
	private final ResourceVisitor populator;
	/**
	 * Keyed by location.toString(), and kept across loads; uploadedSprites only holds sprites that
	 * loaded in the most recent stitch.
	 */
	private final Map<String, AtlasSprite> registeredSprites = new HashMap<>();
	private final Map<String, AtlasSprite> uploadedSprites = new HashMap<>();
	private final List<AtlasSprite> animatedSprites = new ArrayList<>();
	private final AtlasSprite missingImage = new AtlasSprite(MISSING_NAME);
	/**
	 * Read by the stitcher, allocation and mipmap generation, so it has to be set before load.
	 */
	private int mipmapLevels;
	private int activeAnimations;
	public int atlasWidth;
	public int atlasHeight;

	public IconRegistry(String basePath, ResourceVisitor populator) {
		this.basePath = basePath;
		this.populator = populator;
	}

	public void setMipmapLevels(int mipmapLevels) {
		this.mipmapLevels = mipmapLevels;
	}

	private void initMissingImage() {
		int[] pixels = new int[256];
		for (int y = 0; y < 16; ++y) {
			for (int x = 0; x < 16; ++x) {
				// Quadrants where x < 8 and y < 8 agree get the first colour and the rest black:
				// (2,3) and (10,12) are coloured, (10,3) is black.
				pixels[y * 16 + x] = (x < 8) == (y < 8) ? 0xFFF800F8 : 0xFF000000;
			}
		}
		this.missingImage.loadPixels(16, 16, pixels);
	}

	@Override
	public void load(GameResourceManager resourceManager2) {
		// Sprites registered by the models stay; the populator may add more.
		if (this.populator != null) {
			this.populator.visit(this);
		}
		initMissingImage();
		// The old GL texture goes before the new atlas is allocated.
		deleteGlTexture();
		loadTextureAtlas(resourceManager2);
	}

	private void loadTextureAtlas(GameResourceManager resourceManager) {
		// Both maps start empty so a reload keeps nothing from the previous build.
		this.uploadedSprites.clear();
		this.animatedSprites.clear();
		// The atlas may be as large as the GL limit allows, capped at 16384 per side.
		int maxSize = Math.min(16384, getMaxTextureSize());
		TextureStitcher stitcher = new TextureStitcher(this, maxSize, maxSize, 0, this.mipmapLevels);
		List<AtlasSprite> sprites = new ArrayList<>(this.registeredSprites.values());
		for (int i = 0; i < sprites.size(); ++i) {
			DependencySorter.resolveOrder(sprites, i, this);
		}
		// Only sprites that load get an index, so indices have no gaps: with three registered
		// sprites of which one fails, they get 0 and 1, and the missing image gets 2.
		int index = 0;
		for (AtlasSprite sprite : sprites) {
			NamespacedId location = resolveLocation(new NamespacedId(sprite.getIconName()));
			try {
				BufferedImage image = resourceManager.getTextureImage(location).image;
				sprite.loadSprite(image);
			} catch (Exception e) {
				// Missing art: the sprite is left out and the missing image shows in its place.
				LOGGER.debug("Using missing texture, unable to load {}: {}", location, e.toString());
				continue;
			}
			sprite.setIndexInMap(index++);
			stitcher.addSprite(sprite);
		}
		this.missingImage.setIndexInMap(index);
		stitcher.addSprite(this.missingImage);
		stitcher.stitch();
		int width = stitcher.getWidth();
		int height = stitcher.getHeight();
		LOGGER.info("Created: {}x{} {}-atlas", width, height, this.basePath);
		// atlasWidth and atlasHeight are only set on the direct path here.
		boolean multiTexture = Config.isMultiTextureEnabled();
		if (multiTexture) {
			MultiTextureUtil.allocateTextureMap(getGlTextureId(), this.mipmapLevels, width, height, stitcher, this);
		} else {
			TextureUploader.allocateTextureLevels(getGlTextureId(), this.mipmapLevels, width, height);
			this.atlasWidth = width;
			this.atlasHeight = height;
		}
		// Each stitched sprite, including the missing image, gets mipmaps, a name entry, an upload
		// and, if animated, a place in animatedSprites.
		for (AtlasSprite sprite : stitcher.getStitchedSprites()) {
			sprite.generateMipmaps(this.mipmapLevels);
			this.uploadedSprites.put(sprite.getIconName(), sprite);
			if (multiTexture) {
				MultiTextureUtil.setCurrentTextureName(sprite.getIconName());
				MultiTextureUtil.uploadTextureWithMaps(this, resourceManager, sprite.getFrameTextureData(0), sprite.getIconWidth(), sprite.getIconHeight(),
						sprite.getOriginX(), sprite.getOriginY(), false, false);
			} else {
				sprite.uploadFrame();
			}
			if (sprite.hasAnimationMetadata()) {
				this.animatedSprites.add(sprite);
			}
		}
	}

	private static int getMaxTextureSize() {
		IntBufferHolder.BUFFER.clear();
		GlStateManager.getInteger(3379, IntBufferHolder.BUFFER);
		int size = IntBufferHolder.BUFFER.get(0);
		// Falls back to 2048 when the query gives a non-positive value.
		return size > 0 ? size : 2048;
	}

	/** The resource that holds a sprite's image: textures/&lt;path&gt;.png in its namespace. */
	public NamespacedId resolveLocation(NamespacedId location) {
		// With a basePath of "textures" and a location whose path is blocks/stone, this gives path
		// textures/blocks/stone.png in the same namespace.
		return new NamespacedId(location.getNamespace(), String.format("%s/%s%s", this.basePath, location.getPath(), ".png"));
	}

	/** Registers a sprite by name, or returns the one already registered. */
	public AtlasSprite createSprite(NamespacedId location) {
		// Keyed by the full string form, so repeated registration returns the same sprite and
		// getSprite(NamespacedId) finds it.
		String name = location.toString();
		AtlasSprite sprite = this.registeredSprites.get(name);
		if (sprite == null) {
			sprite = new AtlasSprite(name);
			this.registeredSprites.put(name, sprite);
		}
		return sprite;
	}

	/** The registered sprite of this name, or null. */
	public AtlasSprite getSprite(NamespacedId location) {
		return this.registeredSprites.get(location.toString());
	}

	/** The stitched sprite of this name, or the missing image. */
	public AtlasSprite getSprite(String name) {
		// The name goes through NamespacedId so it is keyed the same way createSprite keys its
		// locations.
		AtlasSprite sprite = this.uploadedSprites.get(new NamespacedId(name).toString());
		return sprite != null ? sprite : this.missingImage;
	}

	public AtlasSprite getMissingSprite() {
		return this.missingImage;
	}

	/** Advances every animated sprite by one tick. */
	public void tick() {
		// The atlas is bound before the animation updates run.
		GlStateManager.bindTexture(getGlTextureId());
		int active = 0;
		for (AtlasSprite sprite : this.animatedSprites) {
			// Only sprites whose update returns true count as active this tick.
			if (sprite.updateAnimation()) {
				++active;
			}
		}
		this.activeAnimations = active;
	}

	public double getCountAnimations() {
		return this.animatedSprites.size();
	}

	public double getCountAnimationsActive() {
		return this.activeAnimations;
	}

	/**
	 * Holder class: the buffer is made when getMaxTextureSize first touches it, and is then reused
	 * by every later query.
	 */
	private static final class IntBufferHolder {
		static final java.nio.IntBuffer BUFFER = GlBuffers.createIntBuffer(16);
	}
}
