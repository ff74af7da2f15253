/*
 * Wraps the parsed JSON object of one resource file.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;

/**
 * A JSON file of the topmost pack that has it (a model file), parsed.
 */
public class ResourceFileInfo {
    public final JsonObject json;

    public ResourceFileInfo(JsonObject json) {
        this.json = json;
    }

    public static ResourceFileInfo parse(BufferedReader reader) {
        // Gson's getAsJsonObject throws IllegalStateException when the file's top level is not a
        // JSON object.
        return new ResourceFileInfo(new JsonParser().parse(reader).getAsJsonObject());
    }
}
