/*
 * Gson adapter for ServerStatus in which description, players, version and favicon are each
 * optional in both directions. Nested values go through the Gson context, so whatever adapters are
 * registered for TextComponent2, ServerPlayers and ServerVersion handle them. The favicon stays a
 * plain string.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ServerStatusSerializer implements JsonDeserializer, JsonSerializer {

    public ServerStatus deserializeStatus(JsonElement element, Type type, JsonDeserializationContext context) {
        JsonObject object = JsonUtils.getJsonObject(element, "status");
        ServerStatus status = new ServerStatus();
        // A key absent from the JSON leaves the matching field as the no-arg ServerStatus
        // constructor set it.
        if (object.has("description")) {
            status.setServerDescription((TextComponent2) context.deserialize(object.get("description"), TextComponent2.class));
        }
        if (object.has("players")) {
            status.setPlayers((ServerPlayers) context.deserialize(object.get("players"), ServerPlayers.class));
        }
        if (object.has("version")) {
            status.setVersion((ServerVersion) context.deserialize(object.get("version"), ServerVersion.class));
        }
        if (object.has("favicon")) {
            status.setFavicon(JsonUtils.getString(object, "favicon"));
        }
        return status;
    }

    public JsonElement serializeStatus(ServerStatus status, Type type, JsonSerializationContext context) {
        JsonObject element = new JsonObject();
        // Null fields are left out of the output, so a status with nothing set serializes to an
        // empty object.
        if (status.getServerDescription() != null) {
            element.add("description", context.serialize(status.getServerDescription()));
        }
        if (status.getPlayers() != null) {
            element.add("players", context.serialize(status.getPlayers()));
        }
        if (status.getVersion() != null) {
            element.add("version", context.serialize(status.getVersion()));
        }
        if (status.getFavicon() != null) {
            element.addProperty("favicon", status.getFavicon());
        }
        return element;
    }

    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return deserializeStatus(element, type, context);
    }

    public JsonElement serialize(Object object, Type type, JsonSerializationContext context) {
        // The cast throws ClassCastException for any object that is not a ServerStatus.
        return serializeStatus((ServerStatus) object, type, context);
    }

}
