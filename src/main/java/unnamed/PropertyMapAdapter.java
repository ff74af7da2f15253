/*
 * Gson adapter between JSON and authlib PropertyMap. It reads two layouts, an object mapping each
 * name to an array of values, or an array of name/value/signature objects, and it always writes
 * the array layout. The raw serialize and deserialize overrides cast and delegate to the typed
 * methods.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;

import java.lang.reflect.Type;
import java.util.Map;

public final class PropertyMapAdapter implements JsonDeserializer, JsonSerializer {
    public PropertyMap deserializeProperties(JsonElement json, Type type, JsonDeserializationContext context) {
        PropertyMap properties = new PropertyMap();
        // Object layout: {"textures":["a","b"]} gives two unsigned properties, both named
        // textures, with values a and b. Keys whose value isn't an array are skipped.
        if (json instanceof JsonObject) {
            JsonObject map = (JsonObject) json;
            for (Map.Entry<String, JsonElement> entry : map.entrySet()) {
                if (entry.getValue() instanceof JsonArray) {
                    for (JsonElement element : (JsonArray) entry.getValue()) {
                        properties.put(entry.getKey(), new Property(entry.getKey(), element.getAsString()));
                    }
                }
            }
        } else if (json instanceof JsonArray) {
            // Array layout: each object needs name and value, and signature is optional. Elements
            // that aren't objects are skipped.
            for (JsonElement element : (JsonArray) json) {
                if (element instanceof JsonObject) {
                    JsonObject object = (JsonObject) element;
                    String name = object.getAsJsonPrimitive("name").getAsString();
                    String value = object.getAsJsonPrimitive("value").getAsString();
                    if (object.has("signature")) {
                        properties.put(name, new Property(name, value, object.getAsJsonPrimitive("signature").getAsString()));
                    } else {
                        properties.put(name, new Property(name, value));
                    }
                }
            }
        }
        // Any other input, such as a JSON null or a primitive, yields an empty map.
        return properties;
    }

    public JsonElement serializeProperties(PropertyMap properties, Type type, JsonSerializationContext context) {
        JsonArray array = new JsonArray();
        // Output is always the array layout, so input in the object layout comes back in the array
        // form.
        for (Property property : properties.values()) {
            JsonObject object = new JsonObject();
            object.addProperty("name", property.getName());
            object.addProperty("value", property.getValue());
            // signature is written only for signed properties, which matches the optional read in
            // the array layout.
            if (property.hasSignature()) {
                object.addProperty("signature", property.getSignature());
            }
            array.add(object);
        }
        return array;
    }

    @Override
    public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
        // src must be a PropertyMap, or the cast throws ClassCastException.
        return serializeProperties((PropertyMap) src, type, context);
    }

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return deserializeProperties(json, type, context);
    }
}
