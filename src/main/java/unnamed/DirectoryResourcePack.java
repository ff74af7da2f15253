/*
 * Reads pack resources from files under a root directory, resolving each asset path relative to
 * that root. Streams come either straight from disk or, when a ResourceCache is attached, from
 * whole file contents held in memory. A shared empty array records paths known not to be files.
 * The cache also takes over model, state, properties and atlas loading; without one, those calls
 * use the inherited implementations.
 */
package unnamed;

import com.google.common.base.CharMatcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import lombok.SneakyThrows;

/**
 * Represents a resource pack which stores data directly on the filesystem.
 */
public class DirectoryResourcePack extends AbstractResourcePack {
    // Cached for paths that are not files
    private static final byte[] EMPTY_BYTES = {};
    /**
     * Chosen once at class load; canonical paths use backslashes only on Windows.
     */
    private static final boolean IS_WINDOWS = OperatingSystem.current() == OperatingSystem.WINDOWS;
    private static final CharMatcher BACKSLASH_MATCHER = CharMatcher.is('\\');
    private final ResourceCache<File> cache;

    /**
     * Creates resource pack for specified {@code file} with a resource cache.
     *
     * @param file source file
     * @param cache unused
     */
    public DirectoryResourcePack(File file, Void cache) {
        super(file);
        // The cache comes from ClientUtil.wrapFuture(this). The Void argument is ignored and only
        // selects this constructor.
        this.cache = ClientUtil.wrapFuture(this);
    }

    /**
     * Creates resource pack for specified {@code file} with no cache.
     *
     * @param file source file
     */
    public DirectoryResourcePack(File file) {
        super(file);
        this.cache = null;
    }

    /**
     * Checks whether the canonical path of {@code file}, with forward slashes,
     * ends with {@code suffix}.
     */
    @SneakyThrows
    protected static boolean pathEndsWith(File file, String suffix) {
        String path = file.getCanonicalPath();
        if(IS_WINDOWS) {
            // Lets suffixes be written with forward slashes on every platform; for example,
            // C:\packs\a\pack.png becomes C:/packs/a/pack.png and ends with a/pack.png.
            path = BACKSLASH_MATCHER.replaceFrom(path, '/');
        }
        return path.endsWith(suffix);
    }

    @Override
    @SneakyThrows
    protected InputStream openStream(String path) {
        // Checks for a regular file first, so a missing path fails with
        // ResourcePackFileNotFoundException naming the pack and the path.
        File entry = this.findFile(path);
        if (entry == null) {
            throw new ResourcePackFileNotFoundException(this.file, path);
        }
        return this.openFile(entry);
    }

    @Override
    protected InputStream getStream(String path) {
        File file = this.resolveFile(path);
        ResourceCache<File> cache = this.cache;
        if (cache != null) {
            byte[] content = cache.getBytes(file);
            // Identity check: only the shared EMPTY_BYTES marker means "not a file". A real empty
            // file read from disk is held in its own array, so it still yields an empty stream.
            if (content == EMPTY_BYTES) {
                return null;
            }
            if (content != null) {
                return new CachedResourceStream(content);
            }
            if (!file.isFile()) {
                // Remembers the miss so later lookups of this path skip the file system check.
                cache.putBytes(file, EMPTY_BYTES);
                return null;
            }
            return this.openFile(file);
        }
        if (!file.isFile()) {
            return null;
        }
        return this.openFile(file);
    }

    @Override
    protected boolean containsPath(String path) {
        return this.findFile(path) != null;
    }

    private File resolveFile(String path) {
        File file = this.file;
        return new File(file, path);
    }

    private File findFile(String path) {
        File file = this.file;
        File f = new File(file, path);
        return f.isFile() ? f : null;
    }

    @Override
    public Set<String> getResourceDomains() {
        File file = this.file;
        File assets = new File(file, "assets/");
        if (assets.isDirectory()) {
            Set<String> domains = new HashSet<>();
            File[] directories = assets.listFiles((directory, name) -> new File(directory, name).isDirectory());
            for (File directory : directories) {
                String path = relativePath(assets, directory);
                if(path.equals(path.toLowerCase(Locale.ROOT))) {
                    // File.toURI gives directories a trailing slash, so the relative path looks
                    // like minecraft/ and cutting the last character gives minecraft. The
                    // lowercase test runs on the path with that slash still on it.
                    domains.add(path.substring(0, path.length() - 1/* Remove slash! */));
                } else {
                    this.warnNonLowercaseNamespace(path);
                }
            }
            return domains;
        }
        return Collections.emptySet();
    }

    @SneakyThrows
    private InputStream openFile(File file) {
        ResourceCache<File> cache = this.cache;
        if (cache != null) {
            // With a cache, a file is read fully once and later opens reuse the stored bytes.
            // Without one, the caller gets a live file stream it must close.
            byte[] data = cache.getBytes(file);
            if (data != null) {
                return new CachedResourceStream(data);
            }
            try (InputStream in = new FileInputStream(file)) {
                data = ClientUtil.readStream(in);
            }
            cache.putBytes(file, data);
            return new CachedResourceStream(data);
        }
        return new WrappedResourceStream(new FileInputStream(file));
    }

    @Override
    public ResourceDescriptor getResourceGroup(NamespacedId c) {
        ResourceCache<File> cache = this.cache;
        // With a cache, model loading goes through it; the same split applies to the three methods
        // below.
        return cache == null ? super.getResourceGroup(c) : cache.loadModel(c);
    }

    @Override
    public ResourceFileInfo getTopmostResource(NamespacedId c) {
        ResourceCache<File> cache = this.cache;
        return cache == null ? super.getTopmostResource(c) : cache.loadState(c);
    }

    @Override
    public ResourceProperties getMetadataSection(String metadata, NamespacedId c) {
        ResourceCache<File> cache = this.cache;
        return cache == null ? super.getMetadataSection(metadata, c) : cache.loadProperties(metadata, c);
    }

    @Override
    public PixelImage getResourceMetadata(NamespacedId c) {
        ResourceCache<File> cache = this.cache;
        return cache == null ? super.getResourceMetadata(c) : cache.loadAtlas(c);
    }
}
