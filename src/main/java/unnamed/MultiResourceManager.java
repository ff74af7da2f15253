/*
 * Resource manager that routes each lookup by namespace to a composite store holding every pack
 * that provides that namespace. Packs are added through addPack, which creates stores on demand. A
 * reload closes and drops all stores, re-adds the given packs in list order, and then calls every
 * registered reload listener with this manager. Lookups on a namespace with no store either return
 * null or throw FileNotFoundException unchecked, depending on the method variant.
 */
package unnamed;

import dev.xdark.feder.collection.CompactIterables;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class MultiResourceManager implements ReloadingResourceManager {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Namespace to store map; one store per domain, shared by all packs that list that domain.
     */
    private final Map<String, CompositeResourceManager> namespacedStores = new HashMap<>();
    private final List<ResourceReloadListener> listeners = new ReferenceArrayList();
    /**
     * Live key-set view of the store map, so it follows additions and is emptied by closeAll
     * without being rebuilt.
     */
    private final Set<String> namespaces = this.namespacedStores.keySet();
    private final SectionSerializerRegistry metadataRegistry;

    public MultiResourceManager(SectionSerializerRegistry metadataRegistry) {
        this.metadataRegistry = metadataRegistry;
    }

    // Registers the pack with the store of each namespace it provides.
    public void addPack(ResourcePack pack) {
        Set<String> domains = pack.getResourceDomains();
        // Counts down from the domain count read before the loop, so at most that many domains are
        // registered.
        int remaining = domains.size();

        for (String domain : domains) {
            if (remaining-- <= 0) {
                break;
            }

            // The first pack for a domain creates its store; later packs with the same domain are
            // appended to that same store.
            this.namespacedStores
                .computeIfAbsent(domain, key -> new CompositeResourceManager(this.metadataRegistry))
                .addPack(pack);
        }
    }

    @Override
    public Set<String> getNamespaces() {
        return this.namespaces;
    }

    @Override
    public Resource getResource(NamespacedId location) {
        GameResourceManager store = this.namespacedStores.get(location.getNamespace());
        return store == null ? null : store.getResource(location);
    }

    @Override
    public boolean hasResource(NamespacedId location) {
        GameResourceManager store = this.namespacedStores.get(location.getNamespace());
        return store != null && store.hasResource(location);
    }

    @Override
    public Resource getResourceOrThrow(NamespacedId location) {
        try {
            GameResourceManager store = this.namespacedStores.get(location.getNamespace());
            if (store != null) {
                return store.getResourceOrThrow(location);
            } else {
                throw new FileNotFoundException(location.toString());
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public InputStream openStream(NamespacedId location) {
        GameResourceManager store = this.namespacedStores.get(location.getNamespace());
        return store == null ? null : store.openStream(location);
    }

    @Override
    public InputStream openStreamOrThrow(NamespacedId location) {
        try {
            // Delegates to openStream, so a missing namespace and a missing resource in a known
            // namespace both end in the same FileNotFoundException.
            InputStream stream = this.openStream(location);
            if (stream != null) {
                return stream;
            } else {
                throw new FileNotFoundException(location.toString());
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public PixelImage getMetadataResource(NamespacedId location) {
        GameResourceManager store = this.namespacedStores.get(location.getNamespace());
        // Returns null for an unknown namespace or for an image the store does not have.
        return store == null ? null : store.getMetadataResource(location);
    }

    @Override
    public PixelImage getMetadataResourceOrThrow(NamespacedId location) {
        try {
            PixelImage image = this.getMetadataResource(location);
            if (image != null) {
                return image;
            } else {
                throw new FileNotFoundException(location.toString());
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public List<Resource> getResources(NamespacedId location) {
        try {
            GameResourceManager store = this.namespacedStores.get(location.getNamespace());
            if (store != null) {
                return store.getResources(location);
            } else {
                throw new FileNotFoundException(location.toString());
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public List<InputStream> getResourceStreams(NamespacedId location) {
        try {
            GameResourceManager store = this.namespacedStores.get(location.getNamespace());
            if (store != null) {
                return store.getResourceStreams(location);
            } else {
                throw new FileNotFoundException(location.toString());
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public ResourceDescriptor getResourceDescriptor(NamespacedId location) {
        try {
            GameResourceManager store = this.namespacedStores.get(location.getNamespace());
            if (store != null) {
                return store.getResourceDescriptor(location);
            } else {
                throw new FileNotFoundException(location.toString());
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public ResourceFileInfo getResourceFileInfo(NamespacedId location) {
        try {
            GameResourceManager store = this.namespacedStores.get(location.getNamespace());
            if (store != null) {
                return store.getResourceFileInfo(location);
            } else {
                throw new FileNotFoundException(location.toString());
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Closes every store before clearing the map, so no closed store stays reachable for lookups.
     */
    private void closeAll() {
        Map<String, CompositeResourceManager> stores = this.namespacedStores;

        for (CompositeResourceManager store : stores.values()) {
            store.close();
        }

        stores.clear();
    }

    @Override
    public void reloadResources(List<ResourcePack> packs) {
        // Old stores are closed before the new packs are added, so during a reload lookups see no
        // packs until addPack runs.
        this.closeAll();
        // Logs the pack names joined by comma, e.g. packs named A and B log as "A, B".
        LOGGER.info("Reloading ResourceManager: {}", String.join(", ", CompactIterables.transform(packs, ResourcePack::getPackName)));
        int count = packs.size();

        for (int i = 0; i < count; i++) {
            this.addPack(packs.get(i));
        }

        // Listeners run only after all packs are registered, so each sees the complete new set of
        // stores.
        this.notifyListeners();
    }

    @Override
    public void addReloadListener(ResourceReloadListener listener) {
        this.listeners.add(listener);
        // A listener added this way is reloaded at once against the current stores, even if no
        // reload has happened yet.
        listener.onResourceManagerReload(this);
    }

    @Override
    public void removeReloadListener(ResourceReloadListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void addReloadListenerOrdered(ResourceReloadListener listener, boolean reloadNow) {
        this.listeners.add(listener);
        // Unlike addReloadListener, the immediate reload is optional; with reloadNow false the
        // listener first runs at the next reloadResources.
        if (reloadNow) {
            listener.onResourceManagerReload(this);
        }
    }

    private void notifyListeners() {
        List<ResourceReloadListener> listeners = this.listeners;
        // The size is read once, so listeners added during this pass are not called until the next
        // reload.
        int count = listeners.size();

        for (int i = 0; i < count; i++) {
            listeners.get(i).onResourceManagerReload(this);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type is never produced and only lets callers write throw sneakyThrow(e) so the
        // compiler sees the method end.
        throw (T) thrown;
    }
}
