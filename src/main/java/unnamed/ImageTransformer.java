/*
 * Callbacks for an image load: transform returns the image to use, and onLoaded follows the
 * upload.
 */
package unnamed;

import java.awt.image.BufferedImage;

/**
 * Changes a downloaded image before it is uploaded, and hears when the upload is done.
 */
public interface ImageTransformer {

	BufferedImage transform(BufferedImage image);

	void onLoaded();
}
