package unnamed;

/**
 * Callback that receives one ResourceData at a time.
 */
public interface MipmapTextureConsumer {
	void dispatch(ResourceData mipmap);
}
