/*
 * Maps a metadata section name to the serializer and result type that read it, and builds one Gson
 * that knows every such type. The constructor registers each serializer both in the name table and
 * as a Gson adapter, and creates the Gson last. deserializeSection looks the section up in the
 * JSON, then in the table, and lets Gson build the result.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Map;

/**
 * Deserializers of the metadata sections (.mcmeta files) by section name: "pack", "texture" and
 * "language".
 * A section the JSON does not contain reads as null.
 */
public class SectionSerializerRegistry {
    private final Map<String, TypeAdapterEntry> entries = new HashMap<>();
    private final Gson gson;

    public SectionSerializerRegistry() {
        GsonBuilder builder = new GsonBuilder()
                .registerTypeHierarchyAdapter(TextComponent2.class, new TextComponentJsonSerializer())
                .registerTypeHierarchyAdapter(ComponentStyle.class, new ComponentStyleSerializer())
                .registerTypeAdapterFactory(new LowercaseEnumAdapterFactory());
        // The key is the name the serializer reports, so the names listed in the class comment
        // come from these three serializers.
        register(builder, new PackMetadataSerializer(), PackMetadataSection.class);
        register(builder, new TextureDeserializer(), TextureMetadata.class);
        register(builder, new LanguageMetadataSerializer(), LanguageMetadataSection.class);
        // Built only after every register call, because adapters added to the builder later would
        // not reach this Gson.
        this.gson = builder.create();
    }

    private void register(GsonBuilder builder, MetadataSectionSerializer serializer, Class<?> type) {
        // A second serializer with the same section name would replace the first in the table.
        entries.put(serializer.getSectionName(), new TypeAdapterEntry(serializer, type));
        builder.registerTypeAdapter(type, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T extends TextureMetadataSection> T deserialize(String section, JsonObject json) {
        // The cast is unchecked. A wrong T fails with ClassCastException where the caller stores
        // the result, not here.
        return (T) deserializeSection(section, json);
    }

    public TextureMetadataSection deserializeSection(String section, JsonObject json) {
        // The checks run in this order: null name, then absence, then shape, then known name. So
        // an unknown section that is absent from the JSON still returns null rather than throwing.
        if (section == null) {
            throw new IllegalArgumentException("Metadata section name cannot be null");
        }
        if (!json.has(section)) {
            return null;
        }
        JsonElement element = json.get(section);
        if (!element.isJsonObject()) {
            throw new IllegalArgumentException("Invalid metadata for '" + section + "' - expected object, found " + element);
        }
        TypeAdapterEntry entry = entries.get(section);
        if (entry == null) {
            throw new JsonParseException("Don't know how to handle metadata section '" + section + "'");
        }
        // Gson dispatches to the serializer registered for entry.type.
        return (TextureMetadataSection) gson.fromJson(element, entry.type);
    }
}
