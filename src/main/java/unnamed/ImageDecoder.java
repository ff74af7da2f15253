/*
 * Turns a stream into a BufferedImage and closes the stream whether or not decoding succeeds.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Decodes a PNG (or any format ImageIO reads) and closes the stream.
 */
public final class ImageDecoder {

	private ImageDecoder() {
	}

	public static BufferedImage readImage(InputStream source) throws IOException {
		try {
			BufferedImage image = ImageIO.read(source);
			// ImageIO.read returns null when no reader knows the format. This turns that into an
			// IOException, so callers never receive null.
			if (image == null) {
				throw new IOException("Unreadable image");
			}
			return image;
		} finally {
			source.close();
		}
	}
}
