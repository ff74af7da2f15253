/*
 * Allocates a texture name lazily on the first getGlTextureId call and keeps it until
 * deleteGlTexture frees it. Freeing resets the field to -1, so the next call allocates a new name.
 * setBlurMipmap binds that texture, writes its filters and keeps the previous pair for
 * restoreLastBlurMipmap.
 */
package unnamed;

/**
 * A texture that owns one GL texture name, created on first use, with its blur/mipmap filter.
 */
public abstract class BaseGlTexture implements GlTexture {

	protected int glTextureId = -1;
	protected boolean blur;
	protected boolean mipmap;
	protected boolean blurLast;
	protected boolean mipmapLast;
	/** The normal and specular maps, once MultiTextureUtil made them. */
	public MultiTexture multiTex;

	@Override
	public void setBlurMipmap(boolean blur, boolean mipmap) {
		// Only one level of history is kept: restoring runs setBlurMipmap again, so two restores
		// in a row swap back to the pair in place before the first.
		this.blurLast = this.blur;
		this.mipmapLast = this.mipmap;
		this.blur = blur;
		this.mipmap = mipmap;
		int minFilter;
		int magFilter;
		if (blur) {
			minFilter = mipmap ? 9987 : 9729;
			magFilter = 9729;
		} else {
			minFilter = mipmap ? 9986 : 9728;
			magFilter = 9728;
		}
		// Binding through getGlTextureId allocates the name if needed, and the texture is left
		// bound after the call.
		GlStateManager.bindTexture(getGlTextureId());
		GlStateManager.texParameteri(3553, 10241, minFilter);
		GlStateManager.texParameteri(3553, 10240, magFilter);
	}

	@Override
	public void restoreLastBlurMipmap() {
		setBlurMipmap(this.blurLast, this.mipmapLast);
	}

	@Override
	public int getGlTextureId() {
		if (this.glTextureId == -1) {
			this.glTextureId = GlTextureCalls.genTexture();
		}
		return this.glTextureId;
	}

	@Override
	public void deleteGlTexture() {
		if (this.glTextureId != -1) {
			// The multi-texture entry is dropped before the name is freed, and the reset to -1
			// makes a second delete do nothing.
			MultiTextureUtil.deleteMultiTex(this, this.glTextureId);
			GlStateManager.deleteTexture(this.glTextureId);
			this.glTextureId = -1;
		}
	}

	@Override
	public MultiTexture getSettings() {
		return MultiTextureUtil.getOrCreateMultiTex(this);
	}
}
