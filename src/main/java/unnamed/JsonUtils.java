/*
 * Helpers that pull typed values out of Gson trees and turn text into objects. The get methods
 * look a member up by key and pass it to the matching as or to method. That method checks the
 * member's kind and throws JsonSyntaxException with typeOf's short description when it is wrong.
 * The forms taking a fallback use it only when the key is absent. fromReader backs both text
 * parsers, which differ only in leniency.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;

/**
 * Typed access to JSON members. A member that is missing or of the wrong type throws
 * JsonSyntaxException naming it, except in the variants that take a default.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static boolean isString(JsonElement element) {
        // Only a string primitive qualifies; numbers and booleans do not.
        return element.isJsonPrimitive() && element.getAsJsonPrimitive().isString();
    }

    public static boolean isJsonArray(JsonObject object, String key) {
        // An absent key gives false instead of throwing.
        return object.has(key) && object.get(key).isJsonArray();
    }

    public static String asString(JsonElement element, String name) {
        // Any primitive passes, so the number 5 comes back as "5" and the boolean true as "true";
        // arrays, objects and JSON null throw.
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        throw new JsonSyntaxException("Expected " + name + " to be a string, was " + typeOf(element));
    }

    public static String getString(JsonObject object, String key) {
        if (object.has(key)) {
            return asString(object.get(key), key);
        }
        throw new JsonSyntaxException("Missing " + key + ", expected to find a string");
    }

    public static String getString(JsonObject object, String key, String fallback) {
        // The fallback applies only to an absent key; a key holding JSON null or an object still
        // throws.
        return object.has(key) ? asString(object.get(key), key) : fallback;
    }

    public static boolean asBoolean(JsonElement element, String name) {
        // Any primitive passes, and Gson reads a non-boolean primitive as text, so only the text
        // true, in any letter case, gives true.
        if (element.isJsonPrimitive()) {
            return element.getAsBoolean();
        }
        throw new JsonSyntaxException("Expected " + name + " to be a Boolean, was " + typeOf(element));
    }

    public static boolean getBoolean(JsonObject object, String key, boolean fallback) {
        return object.has(key) ? asBoolean(object.get(key), key) : fallback;
    }

    public static boolean getBooleanOrDefault(JsonObject object, String key, boolean fallback) {
        return getBoolean(object, key, fallback);
    }

    public static int asInt(JsonElement element, String name) {
        // Unlike asString and asBoolean, this demands a number, so the string "5" throws.
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            return element.getAsInt();
        }
        throw new JsonSyntaxException("Expected " + name + " to be a Int, was " + typeOf(element));
    }

    public static int getInt(JsonObject object, String key) {
        if (object.has(key)) {
            return asInt(object.get(key), key);
        }
        throw new JsonSyntaxException("Missing " + key + ", expected to find a Int");
    }

    public static int getIntOrDefault(JsonObject object, String key, int fallback) {
        return object.has(key) ? asInt(object.get(key), key) : fallback;
    }

    public static BaseItem getItem(JsonObject object, String key) {
        if (object.has(key)) {
            String name = asString(object.get(key), key);
            // The name is resolved here, so an unknown name fails while parsing, with the name in
            // the message.
            BaseItem item = BaseItem.getByName(name);
            if (item == null) {
                throw new JsonSyntaxException("Expected " + key + " to be an item, was unknown string '" + name + "'");
            }
            return item;
        }
        throw new JsonSyntaxException("Missing " + key + ", expected to find an item");
    }

    public static JsonObject toJsonObject(JsonElement element, String name) {
        if (element.isJsonObject()) {
            return element.getAsJsonObject();
        }
        throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + typeOf(element));
    }

    public static JsonObject getJsonObject(JsonElement element, String name) {
        return toJsonObject(element, name);
    }

    public static JsonObject getJsonObject(JsonObject object, String key) {
        if (object.has(key)) {
            return toJsonObject(object.get(key), key);
        }
        throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonObject");
    }

    public static JsonObject getJsonObjectOrDefault(JsonObject object, String key, JsonObject fallback) {
        return object.has(key) ? toJsonObject(object.get(key), key) : fallback;
    }

    public static JsonArray getJsonArray(JsonObject object, String key) {
        if (object.has(key)) {
            JsonElement element = object.get(key);
            // Arrays are checked inline rather than through a separate as method, with the same
            // message shape.
            if (element.isJsonArray()) {
                return element.getAsJsonArray();
            }
            throw new JsonSyntaxException("Expected " + key + " to be a JsonArray, was " + typeOf(element));
        }
        throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonArray");
    }

    /**
     * Deserializes the member through the context; a missing member throws.
     */
    public static <T> T deserialize(JsonObject object, String key, JsonDeserializationContext context, Class<? extends T> type) {
        if (object.has(key)) {
            // A member holding JSON null goes to the context as is; only an absent key throws.
            return context.deserialize(object.get(key), type);
        }
        throw new JsonSyntaxException("Missing " + key);
    }

    /**
     * Parses the text leniently (comments, unquoted names are accepted).
     */
    public static <T> T deserialize(Gson gson, String json, Class<T> type) {
        return fromReader(gson, json, type, true);
    }

    /**
     * Parses the text strictly.
     */
    public static <T> T parseJson(Gson gson, String json, Class<T> type) {
        return fromReader(gson, json, type, false);
    }

    private static <T> T fromReader(Gson gson, String json, Class<T> type, boolean lenient) {
        try {
            // A new reader is made for each call, so nothing carries over between parses.
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(lenient);
            return gson.getAdapter(type).read(reader);
        } catch (IOException ex) {
            // The reader reports malformed text and empty input as IOException, which is rethrown
            // unchecked as JsonParseException.
            throw new JsonParseException(ex);
        }
    }

    /**
     * Short description of the element's kind, for error messages.
     */
    public static String typeOf(JsonElement element) {
        // The text is built before the null check; String.valueOf turns a null element into "null"
        // without throwing.
        String text = String.valueOf(element);
        // Long texts are cut to ten characters plus dots, so [1,2,3,4,5,6] becomes [1,2,3,4,5...
        if (text.length() > 10) {
            text = text.substring(0, 10) + "...";
        }
        // A null reference means the member was absent, which is reported differently from a JSON
        // null value.
        if (element == null) {
            return "null (missing)";
        } else if (element.isJsonNull()) {
            return "NULL";
        } else if (element.isJsonArray()) {
            return "an array (" + text + ")";
        } else if (element.isJsonObject()) {
            return "an object (" + text + ")";
        } else if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isNumber()) {
                return "a number (" + text + ")";
            }
            if (primitive.isBoolean()) {
                return "a boolean (" + text + ")";
            }
        }
        // Strings, and anything not matched above, return only the truncated text, such as a
        // quoted string as written.
        return text;
    }
}
