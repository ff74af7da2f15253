/*
 * Describes a resource pack's lookups, with default readers that turn a resource stream into a
 * parsed state definition, a parsed model file, a properties set or an image. Every reader calls
 * getResourceStream and returns null when that gives null. Each closes the reader or stream it
 * opened and rethrows an IOException as an IllegalStateException naming the location.
 */
package unnamed;

import dev.xdark.feder.IOUtil;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Set;

/**
 * A resource pack: the namespaces it holds and the files under assets/&lt;namespace&gt;/. Lookups
 * that find nothing give null unless they say otherwise.
 */
public interface ResourcePack {
    /** The resource's stream, or null when the pack lacks it. */
    InputStream getResourceStream(NamespacedId location);

    /** The resource's stream; a missing resource throws. */
    InputStream openResource(NamespacedId location);

    boolean hasResource(NamespacedId location);

    Set<String> getResourceDomains();

    <T extends TextureMetadataSection> T getPackMetadata(SectionSerializerRegistry serializer, String section);

    BufferedImage getPackImage();

    String getPackName();

    default InputStream openStream(NamespacedId location) {
        // Gives the same result as getResourceStream, including null for a missing resource.
        return this.getResourceStream(location);
    }

    /** The resource read as a state definition. */
    default ResourceDescriptor getResourceGroup(NamespacedId location) {
        InputStream in = this.getResourceStream(location);
        if (in == null) {
            return null;
        }
        // The charset comes from CharsetHolder.charset(); JSON syntax errors from Gson are not
        // IOExceptions and pass through unwrapped.
        try (BufferedReader reader = IOUtil.toBufferedReader(in, CharsetHolder.charset())) {
            return ResourceDescriptor.parse(reader);
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + location, e);
        }
    }

    /** The resource read as a model file. */
    default ResourceFileInfo getTopmostResource(NamespacedId location) {
        InputStream in = this.getResourceStream(location);
        if (in == null) {
            return null;
        }
        try (BufferedReader reader = IOUtil.toBufferedReader(in, CharsetHolder.charset())) {
            return ResourceFileInfo.parse(reader);
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + location, e);
        }
    }

    /** The resource read as a properties file, kept under the given name. */
    default ResourceProperties getMetadataSection(String name, NamespacedId location) {
        // A null stream is allowed in try-with-resources; close is simply skipped for it.
        try (InputStream in = this.getResourceStream(location)) {
            if (in == null) {
                return null;
            }
            Properties properties = new Properties();
            // Properties.load reads the stream as ISO 8859-1 text, with escapes for other
            // characters.
            properties.load(in);
            return new ResourceProperties(properties, name);
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + location, e);
        }
    }

    /** The resource decoded as an image. */
    default PixelImage getResourceMetadata(NamespacedId location) {
        try (InputStream in = this.getResourceStream(location)) {
            // Unlike Resource.getPixelImage, this path decodes with ImageDecoder and closes the
            // stream afterwards.
            return in == null ? null : new PixelImage(ImageDecoder.readImage(in));
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + location, e);
        }
    }
}
