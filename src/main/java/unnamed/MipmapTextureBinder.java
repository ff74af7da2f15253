/*
 * Stateless singleton consumer that passes each texture it receives straight to
 * MultiTextureUtil.bindTexture.
 */
package unnamed;

public final class MipmapTextureBinder implements MipmapTextureConsumer {

	public static final MipmapTextureConsumer INSTANCE = new MipmapTextureBinder();

	private MipmapTextureBinder() {}

	@Override
	public void dispatch(GlTexture value) {
		MultiTextureUtil.bindTexture(value);
	}
}
