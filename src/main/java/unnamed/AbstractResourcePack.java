package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import dev.xdark.feder.IOUtil;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;

import lombok.SneakyThrows;

import org.apache.logging.log4j.Logger;

/**
 * Contains most operations for texture packs.
 */
public abstract class AbstractResourcePack implements ResourcePack {
    private static final Logger LOGGER = GameClient.LOGGER;

    /**
     * Source file
     */
    public final File file;

    /**
     * Creates resource pack for given source {@link File}.
     *
     * @param file source file
     */
    public AbstractResourcePack(File file) {
        this.file = file;
    }

    /**
     * Maps an id to its path inside the pack, e.g. namespace "minecraft" and path "textures/a.png"
     * give "assets/minecraft/textures/a.png".
     */
    private static String toAssetPath(NamespacedId c) {
        return "assets/" + c.getNamespace() + '/' + c.getPath();
    }

    /**
     * Calculates relative path from {@code parent} to {@code file},
     * using file system bindings provided by {@link File}.
     *
     * @param parent parent {@link File}
     * @param file   {@link File} to calculate relative path for
     * @return relative path
     */
    protected static String relativePath(File parent, File file) {
        // File.toURI adds a trailing slash for directories, so a subdirectory comes back as e.g.
        // "foo/". If file is not under parent, URI.relativize returns the file URI unchanged.
        return parent.toURI().relativize(file.toURI()).getPath();
    }

    @Override
    public InputStream openResource(NamespacedId c) {
        return openStream(toAssetPath(c));
    }

    @Override
    public InputStream getResourceStream(NamespacedId c) {
        return getStream(toAssetPath(c));
    }

    @Override
    public boolean hasResource(NamespacedId c) {
        return containsPath(toAssetPath(c));
    }

    /**
     * Opens {@link InputStream} for the resource with specified path.
     *
     * @param path the path to the resource
     * @return the resource {@link InputStream}
     * @throws IOException if something went wrong
     */
    protected abstract InputStream openStream(String path);

    /**
     * Opens {@link InputStream} for the resource with specified path.
     * If {@code path} doesn't exist, {@code null} is returned.
     *
     * @param path the path to the resource
     * @return the resource {@link InputStream}
     * @throws IOException if something went wrong
     */
    protected InputStream getStream(String path) {
        // By default this just delegates, so a missing path is reported however openStream reports
        // it. Both subclasses here override it to return null instead.
        return openStream(path);
    }

    /**
     * Checks whether path {@code path} exists.
     *
     * @param path the path to check
     * @return {@code path} exists
     */
    protected abstract boolean containsPath(String path);

    /**
     * Writes to {@link #LOGGER} about ignored non-lowercase namespaces.
     *
     * @param namespace namespace to print in warning message
     */
    protected void warnNonLowercaseNamespace(String namespace) {
        LOGGER.warn("ResourcePack: ignored non-lowercase namespace: {} in {}", namespace, this.file);
    }

    @Override
    public <T extends TextureMetadataSection> T getPackMetadata(SectionSerializerRegistry serializer, String section) {
        // Uses openStream, so a pack without pack.mcmeta fails here instead of returning null. The
        // stream is closed by parsePackMetadata.
        final InputStream is = openStream("pack.mcmeta");
        return parsePackMetadata(serializer, is, section);
    }

    static <T extends TextureMetadataSection> T parsePackMetadata(SectionSerializerRegistry serializer, InputStream in, String section) {
        final JsonParser parser = new JsonParser();
        BufferedReader reader = null;
        JsonObject obj;
        try {
            // Any runtime failure while reading or parsing, including a top level that is not an
            // object, is rethrown as JsonParseException. Closing the reader also closes in, and
            // deserialization runs only after that.
            reader = IOUtil.toBufferedReader(in, CharsetHolder.getCharset());
            obj = parser.parse(reader).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new JsonParseException(e);
        } finally {
            IOUtil.closeQuietly(reader);
        }
        return serializer.deserialize(section, obj);
    }


    @Override
    @SneakyThrows
    public BufferedImage getPackImage() {
        // The stream is closed even when decoding fails. SneakyThrows rethrows the IOException
        // unchecked.
        try (InputStream is = openStream("pack.png")) {
            return TextureUploader.readImage(is);
        }
    }

    @Override
    public String getPackName() {
        return file.getName();
    }
}
