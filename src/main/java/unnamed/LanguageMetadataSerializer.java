package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the "language" section: each key is a language code, its object gives "region", "name"
 * and, optionally, "bidirectional" (false when missing).
 */
public class LanguageMetadataSerializer extends AbstractMetadataSerializer {
    public LanguageMetadataSection parseLanguages(JsonElement element, Type type, JsonDeserializationContext context) {
        List<Language> languages = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            JsonObject language = JsonUtils.getJsonObject(entry.getValue(), "language");
            languages.add(new Language(entry.getKey(), JsonUtils.getString(language, "region"), JsonUtils.getString(language, "name"),
                    JsonUtils.getBoolean(language, "bidirectional", false)));
        }
        return new LanguageMetadataSection(languages);
    }

    @Override
    public String getSectionName() {
        return "language";
    }

    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return this.parseLanguages(element, type, context);
    }
}
