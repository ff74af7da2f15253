/*
 * A single resource entry that owns its data stream and an optional metadata stream. Metadata is
 * parsed lazily: the first getMetadataSection call reads the metadata stream into a JSON object
 * once. Each requested section is then deserialized through the serializer registry and cached by
 * key. Equality and hashing use only the name and location. close shuts both streams.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.xdark.feder.IOUtil;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.io.BufferedReader;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public class ParsedResourceEntry implements Resource {
    /**
     * Shared immutable sentinel; the per-entry map is swapped for a real one on the first cached
     * section, compared by identity.
     */
    private static final Map<String, TextureMetadataSection> EMPTY_SECTIONS = Collections.emptyMap();
    private Map<String, TextureMetadataSection> sections = EMPTY_SECTIONS;
    private final ResourcePack pack;
    private final String name;
    private final NamespacedId location;
    private final InputStream stream;
    private final InputStream metadataStream;
    private final SectionSerializerRegistry serializerRegistry;
    /**
     * Set before parsing starts, so a parse that throws is never retried; later calls then pass a
     * null JSON object to the registry.
     */
    private boolean parsed;
    private JsonObject json;

    public ParsedResourceEntry(
        ResourcePack pack,
        String name,
        NamespacedId location,
        InputStream stream,
        InputStream metadataStream,
        SectionSerializerRegistry serializerRegistry
    ) {
        this.pack = pack;
        this.name = name;
        this.location = location;
        this.stream = stream;
        this.metadataStream = metadataStream;
        this.serializerRegistry = serializerRegistry;
    }

    @Override
    public NamespacedId getLocation() {
        return this.location;
    }

    @Override
    public InputStream getInputStream() {
        return this.stream;
    }

    @Override
    public boolean hasMetadata() {
        return this.metadataStream != null;
    }

    @Override
    public <T extends TextureMetadataSection> T getMetadataSection(String key) {
        if (!this.hasMetadata()) {
            return null;
        }

        JsonObject json = this.json;
        // The metadata stream can be read only once, so the parsed object is kept and the stream
        // is not reopened.
        if (json == null && !this.parsed) {
            this.parsed = true;
            BufferedReader reader = null;

            try {
                reader = IOUtil.toBufferedReader(this.metadataStream, CharsetHolder.getCharset());
                json = this.json = new JsonParser().parse(reader).getAsJsonObject();
            } finally {
                // The reader wraps the metadata stream, so closing it here also closes that stream
                // once parsing is done or has failed.
                IOUtil.closeQuietly(reader);
            }
        }

        Map<String, TextureMetadataSection> sections = this.sections;
        TextureMetadataSection section = sections.get(key);
        // A null section from the registry is stored, but the next lookup sees null again and
        // deserializes once more.
        if (section == null) {
            section = this.serializerRegistry.deserializeSection(key, json);
            // Identity check against the sentinel; putting into the shared empty map would throw
            // UnsupportedOperationException.
            if (sections == EMPTY_SECTIONS) {
                sections = this.sections = new Object2ObjectOpenHashMap<>(4);
            }

            sections.put(key, section);
        }

        // Unchecked cast chosen by the caller's T; a wrong type shows up as ClassCastException at
        // the caller, not here.
        return (T)section;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public ResourcePack getPack() {
        return this.pack;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ParsedResourceEntry)) {
            return false;
        } else {
            ParsedResourceEntry entry = (ParsedResourceEntry)other;
            // Pack and streams are ignored, so two entries with the same name and location from
            // different packs are equal.
            return Objects.equals(this.name, entry.name) && Objects.equals(this.location, entry.location);
        }
    }

    @Override
    public int hashCode() {
        int result = this.name != null ? this.name.hashCode() : 0;
        // Standard 31-based combination; null name or location each contribute 0.
        return 31 * result + (this.location != null ? this.location.hashCode() : 0);
    }

    @Override
    public void close() {
        try {
            // The metadata stream is closed in finally, so it is closed even when closing the data
            // stream throws.
            try {
                this.stream.close();
            } finally {
                InputStream metadataStream = this.metadataStream;
                if (metadataStream != null) {
                    metadataStream.close();
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
