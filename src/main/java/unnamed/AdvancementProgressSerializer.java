/*
 * Converts advancement progress to and from Gson JSON. toJson keeps only obtained criteria under
 * 'criteria' and always adds a 'done' flag. fromJson rebuilds the criteria map from string values
 * but sets no requirements, so the result reports isDone as false until update supplies them.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;

public class AdvancementProgressSerializer implements JsonDeserializer, JsonSerializer {

	public JsonElement toJson(AdvancementProgress2 src, Type typeOfSrc, JsonSerializationContext context) {
		JsonObject jsonobject = new JsonObject();
		JsonObject jsonobject1 = new JsonObject();

		for (Map.Entry<String, CriterionProgress> entry : src.criteria.entrySet()) {
			CriterionProgress progress = entry.getValue();

			if (progress.isObtained()) { // don't serialize unachieved criteria
			jsonobject1.add(entry.getKey(), progress.serialize());
		}
		}

		// An empty criteria object is left out, so progress with nothing obtained serializes as
		// just {"done":false}.
		if (!jsonobject1.entrySet().isEmpty()) {
			jsonobject.add("criteria", jsonobject1);
		}

		jsonobject.addProperty("done", src.isDone());
		return jsonobject;
	}

	public AdvancementProgress2 fromJson(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		// A missing 'criteria' key yields an empty object, so such progress parses to an empty
		// map; the 'done' value is never read back.
		JsonObject jsonobject = JsonUtils.getJsonObjectOrDefault(JsonUtils.toJsonObject(json, "advancement"), "criteria", new JsonObject());
		AdvancementProgress2 progress = new AdvancementProgress2();

		for (Map.Entry<String, JsonElement> entry : jsonobject.entrySet()) {
			String s = entry.getKey();
			progress.criteria.put(s, CriterionProgress.parse(JsonUtils.asString(entry.getValue(), s)));
		}

		return progress;
	}

	public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		return fromJson(json, typeOfT, context);
	}

	public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
		return toJson((AdvancementProgress2) src, typeOfSrc, context);
	}
}
