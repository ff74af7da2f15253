package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson adapter for a style as written in JSON text: bold, italic, underlined, strikethrough,
 * obfuscated, color, insertion, clickEvent and hoverEvent. Only the style's own properties are
 * written; an empty style is written as null.
 */
public class ComponentStyleSerializer implements JsonDeserializer<ComponentStyle>, JsonSerializer<ComponentStyle> {

    @Override
    public ComponentStyle deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        if (!element.isJsonObject()) {
            return null;
        }
        JsonObject object = element.getAsJsonObject();
        ComponentStyle style = new ComponentStyle();
        if (object.has("bold")) {
            style.setBold(object.get("bold").getAsBoolean());
        }
        if (object.has("italic")) {
            style.setItalic(object.get("italic").getAsBoolean());
        }
        if (object.has("underlined")) {
            style.setUnderlined(object.get("underlined").getAsBoolean());
        }
        if (object.has("strikethrough")) {
            style.setStrikethrough(object.get("strikethrough").getAsBoolean());
        }
        if (object.has("obfuscated")) {
            style.setObfuscated(object.get("obfuscated").getAsBoolean());
        }
        if (object.has("color")) {
            style.setColor(ChatFormatting.getByName(object.get("color").getAsString()));
        }
        if (object.has("insertion")) {
            style.setInsertion(object.get("insertion").getAsString());
        }
        if (object.has("clickEvent")) {
            JsonObject click = JsonUtils.getJsonObject(object, "clickEvent");
            JsonPrimitive action = click.getAsJsonPrimitive("action");
            ClickEventType clickType = action == null ? null : ClickEventType.byCanonicalName(action.getAsString());
            JsonPrimitive value = click.getAsJsonPrimitive("value");
            // Actions that a server may not send (opening files) are dropped.
            if (clickType != null && value != null && clickType.isAllowedInChat()) {
                style.setClickEvent(new ClickEventImpl(clickType, value.getAsString()));
            }
        }
        if (object.has("hoverEvent")) {
            JsonObject hover = JsonUtils.getJsonObject(object, "hoverEvent");
            JsonPrimitive action = hover.getAsJsonPrimitive("action");
            HoverEventType hoverType = action == null ? null : HoverEventType.byCanonicalName(action.getAsString());
            TextComponent2 value = context.deserialize(hover.get("value"), TextComponent2.class);
            if (hoverType != null && value != null && hoverType.isAllowedInChat()) {
                style.setHoverEvent(new HoverEventImpl(hoverType, value));
            }
        }
        return style;
    }

    @Override
    public JsonElement serialize(ComponentStyle style, Type type, JsonSerializationContext context) {
        if (style.isEmpty()) {
            return null;
        }
        JsonObject object = new JsonObject();
        // Only the properties the style sets itself are written; the serializer reads the fields.
        if (style.bold != null) {
            object.addProperty("bold", style.bold);
        }
        if (style.italic != null) {
            object.addProperty("italic", style.italic);
        }
        if (style.underlined != null) {
            object.addProperty("underlined", style.underlined);
        }
        if (style.strikethrough != null) {
            object.addProperty("strikethrough", style.strikethrough);
        }
        if (style.obfuscated != null) {
            object.addProperty("obfuscated", style.obfuscated);
        }
        if (style.color != null) {
            object.addProperty("color", style.color.getFriendlyName());
        }
        if (style.insertion != null) {
            object.addProperty("insertion", style.insertion);
        }
        ClickEventImpl click = style.clickEvent;
        if (click != null) {
            JsonObject clickObject = new JsonObject();
            clickObject.addProperty("action", click.getRawAction().getCanonicalName());
            clickObject.addProperty("value", click.getValue());
            object.add("clickEvent", clickObject);
        }
        HoverEventImpl hover = style.hoverEvent;
        if (hover != null) {
            JsonObject hoverObject = new JsonObject();
            hoverObject.addProperty("action", hover.getRawAction().getCanonicalName());
            hoverObject.add("value", context.serialize(hover.getRawValue()));
            object.add("hoverEvent", hoverObject);
        }
        return object;
    }
}
