/*
 * Converts the "pack" metadata section between a JSON object and PackMetadataSection. The untyped
 * deserialize and serialize methods forward to readPackMetadata and writePackMetadata. Those hand
 * the description to the Gson context, so whatever adapter the context uses for TextComponent does
 * that part of the conversion.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PackMetadataSerializer extends AbstractMetadataSerializer implements JsonSerializer
{
    public PackMetadataSection readPackMetadata(JsonElement element, Type type, JsonDeserializationContext context)
    {
        JsonObject jsonobject = element.getAsJsonObject();
        // A null description from the context is rejected before pack_format is read, so a missing
        // description is reported first.
        TextComponent itextcomponent = (TextComponent)context.deserialize(jsonobject.get("description"), TextComponent.class);

        if (itextcomponent == null)
        {
            throw new JsonParseException("Invalid/missing description!");
        }
        else
        {
            // Missing or malformed pack_format handling is left to JsonUtils.getInt.
            int i = JsonUtils.getInt(jsonobject, "pack_format");
            return new PackMetadataSection(itextcomponent, i);
        }
    }

    public JsonElement writePackMetadata(PackMetadataSection packMetadataSection, Type type, JsonSerializationContext context)
    {
        JsonObject jsonobject = new JsonObject();
        // The output holds only these two keys, the same ones readPackMetadata reads back.
        jsonobject.addProperty("pack_format", packMetadataSection.getPackFormat());
        jsonobject.add("description", context.serialize(packMetadataSection.getDescription()));
        return jsonobject;
    }

    /**
     * Gets the section name of the metadata section that this serializer deserializes
     */
    public String getSectionName()
    {
        return "pack";
    }

    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context)
    {
        return readPackMetadata(element, type, context);
    }

    public JsonElement serialize(Object o, Type type, JsonSerializationContext context)
    {
        // The cast throws ClassCastException for anything that is not a PackMetadataSection.
        return writePackMetadata((PackMetadataSection)o, type, context);
    }
}
