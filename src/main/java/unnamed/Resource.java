/*
 * Gives access to one pack resource's data, its metadata and the pack it came from; the two
 * default methods only build on getMetadataSection and getInputStream.
 */
package unnamed;

import java.io.Closeable;
import java.io.InputStream;

/**
 * One resource found in a pack: its data stream and, when the pack has one, its metadata.
 */
public interface Resource extends Closeable {
    NamespacedId getLocation();

    InputStream getInputStream();

    boolean hasMetadata();

    <T extends TextureMetadataSection> T getMetadataSection(String key);

    /** The name of the pack it came from. */
    String getName();

    ResourcePack getPack();

    default TextureMetadataSection getMetadata(String key) {
        return this.getMetadataSection(key);
    }

    /** The resource decoded as an image; null when it is not one. */
    default PixelImage getPixelImage() {
        // Each call gets the stream from getInputStream, reads it through
        // TextureUploader.readImage and wraps the result in a new PixelImage.
        return new PixelImage(TextureUploader.readImage(this.getInputStream()));
    }
}
