/*
 * Gson adapter mapping ServerVersion to a JSON object with name and protocol. Both keys are
 * required when reading and both are always written. The raw deserialize and serialize methods
 * only forward to the typed ones.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ServerVersionSerializer implements JsonDeserializer, JsonSerializer {

    public ServerVersion deserializeVersion(JsonElement element, Type type, JsonDeserializationContext context) {
        JsonObject object = JsonUtils.getJsonObject(element, "version");
        // Fails through JsonUtils when "name" or "protocol" is missing; no default is used.
        return new ServerVersion(JsonUtils.getString(object, "name"), JsonUtils.getInt(object, "protocol"));
    }

    public JsonElement serializeVersion(ServerVersion version, Type type, JsonSerializationContext context) {
        JsonObject element = new JsonObject();
        // Gson's addProperty writes a null name as JSON null rather than dropping the key.
        element.addProperty("name", version.getName());
        element.addProperty("protocol", version.getProtocol());
        return element;
    }

    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return deserializeVersion(element, type, context);
    }

    public JsonElement serialize(Object object, Type type, JsonSerializationContext context) {
        // The cast throws ClassCastException if anything but a ServerVersion is passed in.
        return serializeVersion((ServerVersion) object, type, context);
    }

}
