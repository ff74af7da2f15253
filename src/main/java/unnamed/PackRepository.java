/*
 * Keeps the resource packs: the constructor builds the classpath pack and loads the packs named in
 * the settings from the packs folder, getPack caches one pack object per file name, and
 * setSelectedPacks writes the chosen names back to the settings. The server's pack is downloaded,
 * or reused when its hash matches, and is placed after the chosen packs in getSelectedPacks. A
 * resource reload is scheduled on the client whenever the server pack is set or cleared.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import org.apache.logging.log4j.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The resource packs: the built-in one from the classpath, the player's packs in the
 * resource-packs folder (folders or zip files, as chosen in the settings) and the one a server
 * sent, which goes on top.
 */
public class PackRepository {
    static final Logger LOGGER = GameClient.LOGGER;
    /**
     * 50 MiB, that is 52,428,800 bytes, passed to the download as its size limit.
     */
    private static final int MAX_DOWNLOAD_SIZE = 50 * 1024 * 1024;

    private final GameClient client;
    private final File packsDir;
    private final File serverPacksDir;
    private final GameSettings settings;
    private final SectionSerializerRegistry metadataSerializer;
    private final ResourcePack defaultPack;
    /**
     * The packs the player chose, lowest first; the server's pack is kept apart in serverPack.
     */
    private final List<ResourcePack> selectedPacks = new ArrayList<>();
    /**
     * Keyed by file name only, so a file replaced on disk under the same name keeps its cached
     * pack object.
     */
    private final Map<String, ResourcePack> packsByName = new HashMap<>();
    /**
     * Filled lazily by getSource, with one entry per pack.
     */
    private final Map<ResourcePack, PackSource> sources = new HashMap<>();
    private ResourcePack serverPack;

    public PackRepository(GameClient client, File packsDir, File serverPacksDir, SectionSerializerRegistry metadataSerializer, GameSettings settings) {
        this.client = client;
        this.metadataSerializer = metadataSerializer;
        this.packsDir = packsDir;
        this.serverPacksDir = serverPacksDir;
        this.settings = settings;
        this.defaultPack = createDefaultPack();
        // Created before any pack is read; mkdirs has no effect when the folder already exists.
        packsDir.mkdirs();
        // Names that no longer resolve to a pack are logged and left out of the selection; the
        // settings list itself is not changed here.
        for (String name : settings.resourcePacks) {
            ResourcePack pack = this.getPack(new File(packsDir, name));
            if (pack != null) {
                this.selectedPacks.add(pack);
            } else {
                LOGGER.warn("Missing resource pack {}", name);
            }
        }
    }

    /** The pack of a folder or zip file, one object per file. */
    private ResourcePack getPack(File file) {
        // Looked up by name alone, so a cached pack is returned even if its file has since gone.
        ResourcePack pack = this.packsByName.get(file.getName());
        if (pack == null) {
            // A folder counts as a pack only when pack.mcmeta sits directly inside it.
            if (file.isDirectory() && new File(file, "pack.mcmeta").isFile()) {
                pack = new DirectoryResourcePack(file);
            } else if (file.isFile() && file.getName().endsWith(".zip")) {
                ZipResourcePack zip = new ZipResourcePack(file);
                // A zip without pack.mcmeta is closed and not cached, so the next call opens and
                // checks it again.
                if (!zip.containsPath("pack.mcmeta")) {
                    zip.close();
                    return null;
                }
                pack = zip;
            } else {
                return null;
            }
            this.packsByName.put(file.getName(), pack);
        }
        return pack;
    }

    /** Every pack in the resource-packs folder. */
    public List<ResourcePack> getAvailablePacks() {
        List<ResourcePack> packs = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable, which leads to an empty
        // list.
        File[] files = this.packsDir.listFiles();
        if (files != null) {
            // Sorting gives the same order on every call.
            java.util.Arrays.sort(files);
            for (File file : files) {
                ResourcePack pack = this.getPack(file);
                if (pack != null) {
                    packs.add(pack);
                }
            }
        }
        return packs;
    }

    /** The packs the player chose, lowest first. */
    public List<ResourcePack> getChosenPacks() {
        // Returns a copy, so callers can't change the selection through it.
        return new ArrayList<>(this.selectedPacks);
    }

    public PackSource getSource(ResourcePack pack) {
        // One PackSource per pack, created on the first request and kept afterwards.
        return this.sources.computeIfAbsent(pack, key -> new PackSource(key, this.metadataSerializer));
    }

    /** The pack of the program itself, read from the classpath (assets/...). */
    private static ResourcePack createDefaultPack() {
        ClasspathResourcePack classpath = new ClasspathResourcePack();
        Set<String> namespaces = Collections.singleton(new NamespacedId("default").getNamespace());
        return new AbstractResourcePack(new File(classpath.getName())) {
            @Override
            protected InputStream openStream(String path) {
                // Paths are looked up from the classpath root with a leading slash, so
                // assets/x.png becomes /assets/x.png.
                InputStream in = classpath.getResource('/' + path);
                if (in == null) {
                    // A missing resource throws the checked not-found exception without declaring
                    // it.
                    ClientUtil.sneakyThrow(new ResourcePackFileNotFoundException(this.file, path));
                }
                return in;
            }

            @Override
            protected InputStream getStream(String path) {
                // Unlike openStream, this gives null for a missing resource.
                return classpath.getResource('/' + path);
            }

            @Override
            protected boolean containsPath(String path) {
                return classpath.exists('/' + path);
            }

            @Override
            public Set<String> getResourceDomains() {
                return namespaces;
            }

            @Override
            public String getPackName() {
                return "Default";
            }
        };
    }

    public ResourcePack getDefaultPack() {
        return this.defaultPack;
    }

    /** The chosen packs, lowest first, then the server's pack. */
    public List<ResourcePack> getSelectedPacks() {
        List<ResourcePack> packs = new ArrayList<>(this.selectedPacks);
        if (this.serverPack != null) {
            packs.add(this.serverPack);
        }
        return packs;
    }

    public void setSelectedPacks(List<ResourcePack> packs) {
        // Replaces the selection and rewrites the settings list with each pack's name, in the same
        // order.
        this.selectedPacks.clear();
        this.selectedPacks.addAll(packs);
        this.settings.resourcePacks.clear();
        for (ResourcePack pack : packs) {
            this.settings.resourcePacks.add(pack.getPackName());
        }
    }

    /**
     * Fetches the server's pack (unless a file with that hash is already there) and applies it; the
     * progress screen shows meanwhile.
     */
    public ListenableFuture<Object> downloadResourcePack(String url, String hash) {
        // Only a 40-character lowercase hex hash becomes the file name; any other hash shares the
        // one file named legacy.
        String name = hash.matches("^[a-f0-9]{40}$") ? hash : "legacy";
        File file = new File(this.serverPacksDir, name);
        // A file already on disk is reused only when its SHA-1 matches; the pack is then applied
        // at once and an already completed future is returned.
        if (file.exists() && this.checkHash(hash, file)) {
            this.applyDownloadedPack(file, name, hash);
            return Futures.immediateFuture(null);
        }
        this.serverPacksDir.mkdirs();
        ProgressScreen screen = new ProgressScreen();
        // The scheduled task gets the same screen that the download reports its progress to.
        this.client.scheduleTask(new ResourceLoadTask(this, this.client, screen));
        SettableFuture<Object> result = SettableFuture.create();
        // Passes empty headers, the size cap and no proxy; the callback below then handles the
        // outcome and completes result.
        ListenableFuture<Object> download = DownloadTasks.downloadFile(file, url, new HashMap<>(), MAX_DOWNLOAD_SIZE, screen, Proxy.NO_PROXY);
        // directExecutor runs the callback on whichever thread finishes the download.
        Futures.addCallback(download, new PackDownloadCallback(this, hash, file, name, result), MoreExecutors.directExecutor());
        return result;
    }

    /** True when the file's SHA-1 matches the hash the server gave (an empty hash accepts any). */
    public boolean checkHash(String hash, File file) {
        // A null or empty hash accepts any file, since there is nothing to compare against.
        if (hash == null || hash.isEmpty()) {
            return true;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(file.toPath()));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte, 40 in all for SHA-1; masking with 255 stops
                // negative bytes from sign-extending, so -1 gives ff.
                hex.append(String.format("%02x", b & 255));
            }
            // The comparison ignores case, so an uppercase hash also matches.
            if (hex.toString().equalsIgnoreCase(hash)) {
                return true;
            }
            LOGGER.warn("{}: SHA-1 {} does not match the expected {}", file, hex, hash);
        } catch (IOException | NoSuchAlgorithmException e) {
            // A failure to read or digest the file counts as a mismatch.
            LOGGER.warn("{}: hashing failed", file, e);
        }
        return false;
    }

    public void applyDownloadedPack(File file, String name, String hash) {
        // Replaces any earlier server pack; the reload runs later, through the client's scheduled
        // tasks.
        this.serverPack = new ZipResourcePack(file);
        this.client.scheduleTask(this.client::refreshResources);
    }

    public void clearServerPack() {
        // Only an existing server pack triggers a reload, so repeated calls reload once.
        if (this.serverPack != null) {
            this.serverPack = null;
            this.client.scheduleTask(this.client::refreshResources);
        }
    }
}
