/*
 * Gson adapter that converts ServerPlayers to and from a JSON object holding max, online and an
 * optional sample array of id and name entries. The typed methods do the work; the raw deserialize
 * and serialize required by Gson's untyped interfaces only forward to them, casting on the
 * serialize side.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import dev.xdark.feder.UUIDConversionUtil;

import java.lang.reflect.Type;
import java.util.UUID;

public class ServerPlayersSerializer implements JsonDeserializer, JsonSerializer {

    public ServerPlayers deserializePlayers(JsonElement element, Type type, JsonDeserializationContext context) {
        JsonObject object = JsonUtils.getJsonObject(element, "players");
        ServerPlayers players = new ServerPlayers(JsonUtils.getInt(object, "max"), JsonUtils.getInt(object, "online"));
        // A missing sample, a non-array sample and an empty array all leave the player list unset
        // on the result.
        if (JsonUtils.isJsonArray(object, "sample")) {
            JsonArray array = JsonUtils.getJsonArray(object, "sample");
            if (array.size() > 0) {
                GameProfile[] profiles = new GameProfile[array.size()];
                for(int i = 0; i < profiles.length; i++) {
                    // Each entry must itself be an object; the label passed to JsonUtils names it
                    // by index, for example player[2] for the third entry.
                    JsonObject object1 = JsonUtils.getJsonObject(array.get(i), "player[" + i + ']');
                    String s = JsonUtils.getString(object1, "id");
                    // The id string goes through UUIDConversionUtil.fromString, while the name is
                    // taken as is.
                    profiles[i] = new GameProfile(UUIDConversionUtil.fromString(s), JsonUtils.getString(object1, "name"));
                }
                players.setPlayers(profiles);
            }
        }
        return players;
    }

    public JsonElement serializePlayers(ServerPlayers players, Type type, JsonSerializationContext context) {
        JsonObject element = new JsonObject();
        element.addProperty("max", players.getMaxPlayers());
        element.addProperty("online", players.getOnlinePlayerCount());
        // A null or empty player array leaves out the sample key entirely, and deserializePlayers
        // treats that the same as an empty sample.
        if (players.getPlayers() != null && players.getPlayers().length > 0) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < players.getPlayers().length; i++) {
                JsonObject object = new JsonObject();
                UUID uuid = players.getPlayers()[i].getId();
                // A profile without a UUID is written with an empty id string.
                object.addProperty("id", uuid == null ? "" : uuid.toString());
                object.addProperty("name", players.getPlayers()[i].getName());
                array.add(object);
            }
            element.add("sample", array);
        }
        return element;
    }

    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return deserializePlayers(element, type, context);
    }

    public JsonElement serialize(Object object, Type type, JsonSerializationContext context) {
        // The cast throws ClassCastException if Gson routes any other type here.
        return serializePlayers((ServerPlayers) object, type, context);
    }

}
