/*
 * Reads the "texture" metadata section: parseTexture takes the blur and clamp booleans from a JSON
 * object, each false when missing, into a TextureMetadata, and deserialize only delegates to it.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class TextureDeserializer extends AbstractMetadataSerializer {
    public TextureMetadata parseTexture(JsonElement element, Type type, JsonDeserializationContext context)
    {
        // Gson throws IllegalStateException here when the element is not a JSON object.
        JsonObject jsonObject = element.getAsJsonObject();
        boolean blur = JsonUtils.getBoolean(jsonObject, "blur", false);
        boolean clamp = JsonUtils.getBoolean(jsonObject, "clamp", false);
        return new TextureMetadata(blur, clamp);
    }
    @Override
    public String getSectionName() {
	return "texture";
    }
    
    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context)
    {
        return this.parseTexture(element, type, context);
    }
}
