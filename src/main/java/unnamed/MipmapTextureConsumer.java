package unnamed;

/**
 * Callback that receives one BlurMipmapTexture at a time.
 */
public interface MipmapTextureConsumer {
	void dispatch(BlurMipmapTexture mipmap);
}
