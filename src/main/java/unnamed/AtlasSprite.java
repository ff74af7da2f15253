/*
 * Holds one sprite's pixels and its place in an atlas. loadSprite or loadPixels must run before
 * initSprite, because the UV range is computed from the width and height they set. generateMipmaps
 * then expands every frame, and uploadFrame or updateAnimation write the current frame into the
 * bound atlas at the origin. The frame and tick counters are the only animation state, advanced
 * one tick at a time.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One image in a texture atlas: its place (origin, size, UV range), its frames with their mipmap
 * levels, and the animation clock that uploads the next frame in place.
 */
public class AtlasSprite {

	private final String iconName;
	protected int originX;
	protected int originY;
	protected int width;
	protected int height;
	private boolean rotated;
	private float minU;
	private float maxU;
	private float minV;
	private float maxV;
	/**
	 * -1 until setIndexInMap assigns a slot.
	 */
	private int indexInMap = -1;
	/** Frames, each holding its mipmap levels (level 0 first). */
	protected List<int[][]> framesTextureData = new ArrayList<>();
	/**
	 * Index of the frame uploadFrame sends; updateAnimation's modulo keeps it below the frame
	 * count.
	 */
	private int frameCounter;
	private int tickCounter;
	/** Ticks each frame is shown. */
	private int frameTime = 1;
	/** Drawn at full light whatever the light at the block. */
	public boolean fullBright;
	/** Set while DependencySorter is placing this sprite's dependencies. */
	public boolean resolving;

	public AtlasSprite(String iconName) {
		this.iconName = iconName;
	}

	/**
	 * Places the sprite in an atlas of the given size; a rotated sprite lies on its side.
	 */
	public void initSprite(IconRegistry atlas, int atlasWidth, int atlasHeight, int originX, int originY, boolean rotated) {
		this.originX = originX;
		this.originY = originY;
		this.rotated = rotated;
		// Example: origin 16 and width 16 in a 256-wide atlas give minU 0.0625 and maxU 0.125.
		this.minU = (float) originX / (float) atlasWidth;
		this.maxU = (float) (originX + this.width) / (float) atlasWidth;
		this.minV = (float) originY / (float) atlasHeight;
		this.maxV = (float) (originY + this.height) / (float) atlasHeight;
	}

	/**
	 * Copies placement and UVs only; frames, counters and the name stay this sprite's own.
	 */
	public void copyFrom(AtlasSprite other) {
		this.originX = other.originX;
		this.originY = other.originY;
		this.width = other.width;
		this.height = other.height;
		this.rotated = other.rotated;
		this.minU = other.minU;
		this.maxU = other.maxU;
		this.minV = other.minV;
		this.maxV = other.maxV;
	}

	/**
	 * Takes the frames from the image: a strip of square frames stacked vertically when it is
	 * taller than wide, else one frame.
	 */
	public void loadSprite(BufferedImage image) {
		int imageWidth = image.getWidth();
		int imageHeight = image.getHeight();
		this.width = imageWidth;
		// Example: a 16x64 image becomes four 16x16 frames; a 16x20 or 32x16 image stays a single
		// frame of the full image.
		this.height = imageHeight > imageWidth && imageHeight % imageWidth == 0 ? imageWidth : imageHeight;
		int[] pixels = new int[imageWidth * imageHeight];
		image.getRGB(0, 0, imageWidth, imageHeight, pixels, 0, imageWidth);
		this.framesTextureData.clear();
		int frameSize = this.width * this.height;
		for (int i = 0; i < imageHeight / this.height; ++i) {
			int[][] frame = new int[1][frameSize];
			// Frames are consecutive runs of whole rows, so frame i begins at i * frameSize in the
			// row-major array.
			System.arraycopy(pixels, i * frameSize, frame[0], 0, frameSize);
			this.framesTextureData.add(frame);
		}
		// Restarting the counters keeps frameCounter inside the new frame list.
		this.frameCounter = 0;
		this.tickCounter = 0;
	}

	/** A width x height sprite of the given pixels, one frame. */
	public void loadPixels(int width, int height, int[] pixels) {
		this.width = width;
		this.height = height;
		this.framesTextureData.clear();
		// The given array becomes level 0 of the frame as it is.
		this.framesTextureData.add(new int[][] {pixels});
	}

	public void generateMipmaps(int levels) {
		List<int[][]> frames = new ArrayList<>(this.framesTextureData.size());
		for (int[][] frame : this.framesTextureData) {
			int[][] buffers = new int[levels + 1][];
			// Only level 0 is kept; all other levels are rebuilt from it at the sprite width.
			buffers[0] = frame[0];
			frames.add(TextureUploader.generateMipmaps(levels, this.width, buffers));
		}
		this.framesTextureData = frames;
	}

	/** Uploads the current frame to the bound atlas texture at this sprite's place. */
	public void uploadFrame() {
		// With no frames nothing is uploaded, e.g. after clearFramesTextureData.
		if (!this.framesTextureData.isEmpty()) {
			TextureUploader.uploadMipmapLevels(this.framesTextureData.get(this.frameCounter), this.width, this.height, this.originX, this.originY, false, false);
		}
	}

	/** Advances the animation by one tick; true when another frame was uploaded. */
	public boolean updateAnimation() {
		// A single-frame sprite never animates, so its tick counter stays at zero.
		if (!hasAnimationMetadata()) {
			return false;
		}
		++this.tickCounter;
		// Example: frameTime 3 uploads on every third call; with four frames the index wraps from
		// 3 to 0.
		if (this.tickCounter >= this.frameTime) {
			this.tickCounter = 0;
			this.frameCounter = (this.frameCounter + 1) % this.framesTextureData.size();
			uploadFrame();
			return true;
		}
		return false;
	}

	public boolean hasAnimationMetadata() {
		return this.framesTextureData.size() > 1;
	}

	public void setFrameTime(int frameTime) {
		// Values below 1 become 1, so a frame is shown for at least one tick.
		this.frameTime = Math.max(1, frameTime);
	}

	public int getFrameCount() {
		return this.framesTextureData.size();
	}

	public int[][] getFrameTextureData(int index) {
		return this.framesTextureData.get(index);
	}

	public void clearFramesTextureData() {
		this.framesTextureData.clear();
	}

	/** Other sprites that must be loaded before this one; a plain sprite has none. */
	public List<NamespacedId> getDependencies() {
		return Collections.emptyList();
	}

	public int getIndexInMap() {
		return this.indexInMap;
	}

	public void setIndexInMap(int indexInMap) {
		this.indexInMap = indexInMap;
	}

	public String getIconName() {
		return this.iconName;
	}

	public int getOriginX() {
		return this.originX;
	}

	public int getOriginY() {
		return this.originY;
	}

	public int getIconWidth() {
		return this.width;
	}

	public int getIconHeight() {
		return this.height;
	}

	public void setIconWidth(int width) {
		this.width = width;
	}

	public void setIconHeight(int height) {
		this.height = height;
	}

	public boolean isRotated() {
		return this.rotated;
	}

	public float getMinU() {
		return this.minU;
	}

	public float getMaxU() {
		return this.maxU;
	}

	public float getMinV() {
		return this.minV;
	}

	public float getMaxV() {
		return this.maxV;
	}

	/** The atlas U of a sprite-local u in sixteenths (0..16). */
	public float getInterpolatedU(double u) {
		float f = this.maxU - this.minU;
		// Example: minU 0.0625, maxU 0.125 and u 8 give 0.09375, halfway across.
		return this.minU + f * (float) u / 16.0F;
	}

	public float getInterpolatedV(double v) {
		float f = this.maxV - this.minV;
		return this.minV + f * (float) v / 16.0F;
	}

	/** The inverse of getInterpolatedU: atlas U back to sixteenths of this sprite. */
	public double getSpriteU16(float u) {
		float f = this.maxU - this.minU;
		// Divides by the UV width, so a sprite with minU equal to maxU gives infinity or NaN.
		return (u - this.minU) / f * 16.0F;
	}

	public double getSpriteV16(float v) {
		float f = this.maxV - this.minV;
		return (v - this.minV) / f * 16.0F;
	}

	@Override
	public String toString() {
		return "AtlasSprite{name='" + this.iconName + "', frameCount=" + this.framesTextureData.size() + ", rotated=" + this.rotated + ", x=" + this.originX
				+ ", y=" + this.originY + ", height=" + this.height + ", width=" + this.width + ", u0=" + this.minU + ", u1=" + this.maxU + ", v0=" + this.minV
				+ ", v1=" + this.maxV + '}';
	}
}
