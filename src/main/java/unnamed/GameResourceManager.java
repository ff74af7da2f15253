/*
 * Resource lookups keyed by NamespacedId are declared under paired names whose default bodies call
 * each other, so an implementation supplies one name of every pair and the other forwards to it.
 * Only getResource and hasResource are abstract. The nullable forms findResource and loadImage
 * wrap a throwing or image lookup and turn any exception into null. The stream, image, list,
 * descriptor and file-info pairs have no failure handling of their own.
 */
package unnamed;

import dev.xdark.clientapi.resource.ResourceManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Set;

/**
 * Finds resources across the loaded packs, the later pack winning. The managers name each lookup
 * in one of two ways (the per-namespace store and the whole-client manager); each implements one
 * name of a pair and the other passes on to it. "OrThrow" and "get..." forms throw
 * FileNotFoundException for a missing resource, "find..." and "open..." forms give null.
 */
public interface GameResourceManager extends ResourceManager {
    Resource getResource(NamespacedId location);

    boolean hasResource(NamespacedId location);

    /**
     * Each of these pairs needs one side overridden; with neither overridden, the two defaults
     * call each other until the stack overflows.
     */
    default Set<String> getNamespaces() {
        return this.getResourceDomains();
    }

    default Set<String> getResourceDomains() {
        return this.getNamespaces();
    }

    /**
     * Defaults to the abstract getResource, so an implementation that only supplies getResource
     * still answers both names.
     */
    default Resource getResourceOrThrow(NamespacedId location) {
        return this.getResource(location);
    }

    default Resource findResource(NamespacedId location) {
        // Any exception, not only FileNotFoundException, becomes null, so a read failure looks the
        // same as a missing resource.
        try {
            return this.getResourceOrThrow(location);
        } catch (Exception e) {
            return null;
        }
    }

    default InputStream openStream(NamespacedId location) {
        return this.findInputStream(location);
    }

    default InputStream findInputStream(NamespacedId location) {
        return this.openStream(location);
    }

    /**
     * Follows the openStream pair rather than the OrThrow pair.
     */
    default InputStream getResourceStream(NamespacedId location) {
        return this.openStream(location);
    }

    default InputStream openStreamOrThrow(NamespacedId location) {
        return this.getInputStream(location);
    }

    default InputStream getInputStream(NamespacedId location) {
        return this.openStreamOrThrow(location);
    }

    /** The resource decoded as an image. */
    default PixelImage getMetadataResource(NamespacedId location) {
        return this.findResourceMetadata(location);
    }

    default PixelImage findResourceMetadata(NamespacedId location) {
        return this.getMetadataResource(location);
    }

    default PixelImage getMetadataResourceOrThrow(NamespacedId location) {
        return this.getResourceMetadata(location);
    }

    default PixelImage getResourceMetadata(NamespacedId location) {
        return this.getMetadataResourceOrThrow(location);
    }

    /**
     * Goes through the OrThrow image pair, whereas loadImage goes through getMetadataResource.
     */
    default PixelImage getTextureImage(NamespacedId location) {
        return this.getMetadataResourceOrThrow(location);
    }

    /** The image, or null when it is missing or cannot be read. */
    default PixelImage loadImage(NamespacedId location) throws IOException {
        // Declared to throw IOException, yet every exception from the lookup is caught here, so
        // the default body never lets one reach the caller.
        try {
            return this.getMetadataResource(location);
        } catch (Exception e) {
            return null;
        }
    }

    default List<Resource> getResources(NamespacedId location) {
        return this.getAllResources(location);
    }

    default List<Resource> getAllResources(NamespacedId location) {
        return this.getResources(location);
    }

    default List<InputStream> getResourceStreams(NamespacedId location) {
        return this.getAllInputStreams(location);
    }

    default List<InputStream> getAllInputStreams(NamespacedId location) {
        return this.getResourceStreams(location);
    }

    default ResourceDescriptor getResourceDescriptor(NamespacedId location) {
        return this.getResourceGroup(location);
    }

    default ResourceDescriptor getResourceGroup(NamespacedId location) {
        return this.getResourceDescriptor(location);
    }

    default ResourceFileInfo getResourceFileInfo(NamespacedId location) {
        return this.getTopmostResource(location);
    }

    default ResourceFileInfo getTopmostResource(NamespacedId location) {
        return this.getResourceFileInfo(location);
    }

    /**
     * A no-op unless an implementation overrides it.
     */
    default void close() {
    }
}
