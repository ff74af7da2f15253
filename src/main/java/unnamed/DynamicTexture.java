/*
 * Keeps a pixel array in memory and a GL texture of the same size. The constructor allocates both,
 * callers write pixels through getTextureData, and updateDynamicTexture copies the whole array to
 * the texture. The three-layer layout is chosen once at construction, so the array length and the
 * upload path always agree.
 */
package unnamed;

/**
 * A texture drawn by the code: an int ARGB array that updateDynamicTexture uploads. With
 * multi-textures on, the array holds the normal and specular layers after the base one.
 */
public class DynamicTexture extends BaseGlTexture {

	private final int[] textureData;
	private final int width;
	private final int height;
	private final boolean multiTexture;

	public DynamicTexture(int width, int height) {
		this.width = width;
		this.height = height;
		// Read only here, so changing the setting later does not change this object's layout or
		// upload path.
		this.multiTexture = Config.isMultiTextureEnabled();
		if (this.multiTexture) {
			this.textureData = new int[width * height * 3];
			// The array is assigned before this call because this object is passed along while it
			// is still being built.
			MultiTextureUtil.initMultiTexData(getGlTextureId(), width, height, this);
		} else {
			this.textureData = new int[width * height];
			TextureUploader.allocateTexture(getGlTextureId(), width, height);
		}
	}

	@Override
	public void load(GameResourceManager resourceManager2) {
		// The pixels live in this object, not in a resource.
	}

	public void updateDynamicTexture() {
		if (this.multiTexture) {
			MultiTextureUtil.uploadMultiTexLayers(getGlTextureId(), this.textureData, this.width, this.height, this);
		} else {
			TextureUploader.uploadPixels(getGlTextureId(), this.textureData, this.width, this.height);
		}
	}

	/**
	 * Returns the live array, not a copy; writes show only after the next updateDynamicTexture.
	 */
	public int[] getTextureData() {
		return this.textureData;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}
}
