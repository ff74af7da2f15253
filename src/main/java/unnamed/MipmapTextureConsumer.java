package unnamed;

/**
 * Callback that receives one GlTexture at a time.
 */
public interface MipmapTextureConsumer {
	void dispatch(GlTexture mipmap);
}
