/*
 * Serves resource lookups from an ordered stack of resource packs, where packs added later take
 * priority over earlier ones. Single-result lookups scan the list from its end and stop at the
 * first pack that answers. The getAll and group methods walk from the start, so their results run
 * from the lowest pack to the highest. The get and getAll methods and getTopmostResource turn a
 * miss into a FileNotFoundException thrown through @SneakyThrows, while the find methods return
 * null instead.
 */
package unnamed;

import dev.xdark.feder.IOUtil;
import dev.xdark.feder.RecyclableArrayList;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import lombok.SneakyThrows;

/**
 * A resource manager which delegates the data request operations to
 * the resource packs it holds.
 */
public final class CompositeResourceManager implements GameResourceManager {
    /**
     * Ordered from bottom to top: index 0 is the lowest-priority pack, and the last element wins
     * single lookups.
     */
    private final List<ResourcePack> packs = new ArrayList<>();
    /**
     * Passed to every ParsedResourceEntry so that its metadata stream can be parsed into sections.
     */
    private final SectionSerializerRegistry metadataSerializer;

    /**
     * Creates resource manager with specified metadata serializer.
     *
     * @param serializer metadata serializer
     */
    public CompositeResourceManager(SectionSerializerRegistry serializer) {
        this.metadataSerializer = serializer;
    }

    /**
     * Adds new {@link ResourcePack} to top of stack.
     *
     * @param pack resource pack to add
     */
    public void addPack(ResourcePack pack) {
        this.packs.add(pack);
    }

    @Override
    public Set<String> getResourceDomains() {
        // Reports an empty set no matter which packs are held.
        return Collections.emptySet();
    }

    @Override
    @SneakyThrows
    public Resource getResource(NamespacedId c) {
        Resource resource = this.findResource(c);
        if (resource == null) {
            throw new FileNotFoundException(c.toString());
        }
        return resource;
    }

    @Override
    public Resource findResource(NamespacedId c) {
        // Sidecar metadata sits next to the resource; for example, textures/block/stone.png looks
        // for textures/block/stone.png.mcmeta.
        NamespacedId metadata = toMetadataLocation(c);
        InputStream meta = null;
        List<ResourcePack> packs = this.packs;
        for (int i = packs.size() - 1; i >= 0; --i) {
            ResourcePack pack = packs.get(i);
            // The metadata stream comes from the highest pack that has one and is kept while the
            // scan goes on, so it can be paired with a resource found in a lower pack.
            if (meta == null) {
                meta = pack.getResourceStream(metadata);
            }
            InputStream in = pack.getResourceStream(c);
            if (in != null) {
                return new ParsedResourceEntry(pack, pack.getPackName(), c, in, meta, metadataSerializer);
            }
        }
        // Reached only when no pack has the resource; any metadata stream opened along the way is
        // closed so it is not left open.
        IOUtil.closeQuietly(meta);
        return null;
    }

    @Override
    public boolean hasResource(NamespacedId c) {
        List<ResourcePack> packs = this.packs;
        for (int i = packs.size() - 1; i >= 0; --i) {
            // Uses each pack's own existence check rather than opening a stream.
            if(packs.get(i).hasResource(c)) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SneakyThrows
    public InputStream getInputStream(NamespacedId c) {
        InputStream in = this.findInputStream(c);
        if (in == null) {
            throw new FileNotFoundException(c.toString());
        }
        return in;
    }

    @Override
    public InputStream findInputStream(NamespacedId c) {
        List<ResourcePack> packs = this.packs;
        for (int i = packs.size() - 1; i >= 0; --i) {
            // Returns the topmost pack's stream with no metadata attached; the caller owns it and
            // must close it.
            InputStream in = packs.get(i).getResourceStream(c);
            if (in != null) {
                return in;
            }
        }
        return null;
    }

    @Override
    public PixelImage findResourceMetadata(NamespacedId c) {
        List<ResourcePack> packs = this.packs;
        for (int i = packs.size() - 1; i >= 0; --i) {
            ResourcePack pack = packs.get(i);
            PixelImage resource = pack.getResourceMetadata(c);
            if (resource != null) {
                return resource;
            }
        }
        return null;
    }

    @Override
    @SneakyThrows
    public PixelImage getResourceMetadata(NamespacedId c) {
        PixelImage resource = this.findResourceMetadata(c);
        if (resource == null) {
            throw new FileNotFoundException(c.toString());
        }
        return resource;
    }

    @Override
    @SneakyThrows
    public List<Resource> getAllResources(NamespacedId c) {
        final NamespacedId metadata = toMetadataLocation(c);
        List<ResourcePack> packs = this.packs;
        List<Resource> out = new ArrayList<>(packs.size());
        // Walks bottom to top, so the list starts with the lowest pack; each entry pairs a
        // resource with the metadata from that same pack, or with null.
        for (int i = 0, j = packs.size(); i < j; ++i) {
            ResourcePack pack = packs.get(i);
            InputStream in = pack.getResourceStream(c);
            if (in != null) {
                InputStream meta = pack.getResourceStream(metadata);
                out.add(new ParsedResourceEntry(pack, pack.getPackName(), c, in, meta, metadataSerializer));
            }
        }
        // An empty result is reported as a missing resource rather than returned as an empty list.
        if (out.isEmpty()) {
            throw new FileNotFoundException(c.toString());
        }
        return out;
    }

    @Override
    @SneakyThrows
    public List<InputStream> getAllInputStreams(NamespacedId c) {
        List<ResourcePack> packs = this.packs;
        List<InputStream> out = new ArrayList<>(packs.size());
        for (int i = 0, j = packs.size(); i < j; ++i) {
            InputStream in = packs.get(i).getResourceStream(c);
            if (in != null) {
                out.add(in);
            }
        }
        if (out.isEmpty()) {
            throw new FileNotFoundException(c.toString());
        }
        return out;
    }

    @Override
    @SneakyThrows
    public ResourceDescriptor getResourceGroup(NamespacedId c) {
        List<ResourcePack> packs = this.packs;
        // Pooled list sized for one group per pack; it is recycled in finally on both the success
        // path and the not-found path.
        RecyclableArrayList domain = RecyclableArrayList.newInstance(packs.size());
        try {
            for (int i = 0, j = packs.size(); i < j; ++i) {
                ResourceDescriptor group = packs.get(i).getResourceGroup(c);
                if (group != null) {
                    domain.add(group);
                }
            }
            if (domain.isEmpty()) {
                throw new FileNotFoundException(c.toString());
            }
            return new ResourceDescriptor(domain);
        } finally {
            domain.recycle();
        }
    }

    @Override
    @SneakyThrows
    public ResourceFileInfo getTopmostResource(NamespacedId c) {
        List<ResourcePack> packs = this.packs;
        for (int i = packs.size() - 1; i >= 0; --i) {
            ResourceFileInfo data = packs.get(i).getTopmostResource(c);
            if (data != null) {
                return data;
            }
        }
        throw new FileNotFoundException(c.toString());
    }

    @Override
    public void close() {
        List<ResourcePack> packs = this.packs;
        for (int i = 0, j = packs.size(); i < j; ++i) {
            ResourcePack pack = packs.get(i);
            // Only packs that implement Closeable hold something to release, such as an open zip.
            // Failures are swallowed by closeQuietly, and the pack list itself is kept.
            if (pack instanceof Closeable) {
                IOUtil.closeQuietly((Closeable) pack);
            }
        }
    }

    static NamespacedId toMetadataLocation(NamespacedId c) {
        return new NamespacedId(c.getNamespace(), c.getPath() + ".mcmeta");
    }
}
