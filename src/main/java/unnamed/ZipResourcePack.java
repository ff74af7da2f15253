/*
 * Reads pack resources from entries of a zip archive that is opened on first use and then kept
 * open. getStream is the single read path. It serves bytes from an optional ResourceCache keyed by
 * entry path; otherwise it reads the entry, storing the whole contents in the cache when one is
 * set. close releases the archive and clears the field, so a later access reopens it, and finalize
 * also calls close.
 */
package unnamed;

import dev.xdark.feder.IOUtil;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import lombok.SneakyThrows;

/**
 * Represents a resource pack which stores data in a zip file.
 */
public class ZipResourcePack extends AbstractResourcePack implements Closeable {
    private ZipFile zipFile;
    /**
     * Can be replaced at any time through setCache; each method copies it to a local once per
     * call.
     */
    private ResourceCache<String> cache;

    /**
     * Creates resource pack for specified {@code file} with specified {@code cache}.
     *
     * @param file source file
     * @param cache resource cache
     */
    public ZipResourcePack(File file, ResourceCache<String> cache) {
        super(file);
        this.cache = cache;
    }

    /**
     * Creates resource pack for specified {@code file} with no cache.
     *
     * @param file source file
     */
    public ZipResourcePack(File file) {
        super(file);
        this.cache = null;
    }

    /**
     * Sets resource cache for this resource pack to {@code cache}.
     *
     * @param cache resource cache
     */
    public void setCache(ResourceCache<String> cache) {
        this.cache = cache;
    }

    /**
     * Opens the archive lazily. An IOException here propagates, or becomes false or an empty set
     * in the checks below.
     */
    private ZipFile getZipFile() throws IOException {
        if (this.zipFile == null) {
            this.zipFile = new ZipFile(this.file);
        }
        return this.zipFile;
    }

    @Override
    @SneakyThrows
    protected InputStream openStream(String path) {
        // Routed through getStream so cache hits also serve this path; a null result becomes
        // ResourcePackFileNotFoundException.
        InputStream in = this.getStream(path);
        if (in == null) {
            throw new ResourcePackFileNotFoundException(this.file, path);
        }
        return in;
    }

    @Override
    @SneakyThrows
    protected InputStream getStream(String path) {
        ResourceCache<String> cache = this.cache;
        if (cache != null) {
            // A cache hit returns without touching the zip, so the archive is opened only on a
            // miss.
            byte[] data = cache.getBytes(path);
            if (data != null) {
                return new CachedResourceStream(data);
            }
        }
        ZipFile zipFile = this.getZipFile();
        ZipEntry entry = zipFile.getEntry(path);
        if (entry == null) {
            return null;
        }
        InputStream raw = zipFile.getInputStream(entry);
        if (cache == null) {
            // Without a cache, the caller gets the live entry stream, which reads from the open
            // archive and must be closed by the caller.
            return new WrappedResourceStream(raw);
        }
        try {
            // The entry is read fully into memory and cached under its path; the raw stream is
            // closed in finally even if reading fails.
            byte[] data = ClientUtil.readStream(raw);
            cache.putBytes(path, data);
            return new CachedResourceStream(data);
        } finally {
            IOUtil.closeQuietly(raw);
        }
    }

    @Override
    public boolean containsPath(String path) {
        try {
            // Looks only at the archive, not at the cache.
            return this.getZipFile().getEntry(path) != null;
        } catch (IOException ex) {
            return false;
        }
    }

    @Override
    public Set<String> getResourceDomains() {
        ZipFile zipFile;
        try {
            zipFile = this.getZipFile();
        } catch (IOException ex) {
            return Collections.emptySet();
        }
        Enumeration<? extends ZipEntry> e = zipFile.entries();
        Set<String> domains = new HashSet<>();
        while (e.hasMoreElements()) {
            ZipEntry entry = e.nextElement();
            String name = entry.getName();
            if (name.startsWith("assets/")) {
                // A limit of 3 keeps the rest of the path in one piece:
                // assets/minecraft/textures/a.png splits into assets, minecraft and
                // textures/a.png, giving the domain minecraft. Duplicates from many entries
                // collapse in the set.
                String[] split = name.split("/", 3);
                if (split.length > 1) {
                    String domain = split[1];
                    if (domain.equals(domain.toLowerCase(Locale.ROOT))) {
                        domains.add(domain);
                    } else {
                        warnNonLowercaseNamespace(domain);
                    }
                }
            }
        }
        return domains;
    }

    @Override
    @SneakyThrows
    protected void finalize() {
        this.close();
        super.finalize();
    }

    @Override
    public ResourceDescriptor getResourceGroup(NamespacedId c) {
        ResourceCache<String> cache = this.cache;
        return cache == null ? super.getResourceGroup(c) : cache.loadModel(c);
    }

    @Override
    public ResourceFileInfo getTopmostResource(NamespacedId c) {
        ResourceCache<String> cache = this.cache;
        return cache == null ? super.getTopmostResource(c) : cache.loadState(c);
    }

    @Override
    public ResourceProperties getMetadataSection(String metadata, NamespacedId c) {
        ResourceCache<String> cache = this.cache;
        return cache == null ? super.getMetadataSection(metadata, c) : cache.loadProperties(metadata, c);
    }

    @Override
    public PixelImage getResourceMetadata(NamespacedId c) {
        ResourceCache<String> cache = this.cache;
        return cache == null ? super.getResourceMetadata(c) : cache.loadAtlas(c);
    }

    @Override
    @SneakyThrows
    public void close() {
        if (this.zipFile != null) {
            // Nulling the field lets getZipFile open the archive again and makes a second close do
            // nothing.
            this.zipFile.close();
            this.zipFile = null;
        }
    }
}
