/*
 * Converts text components to and from JSON through Gson, with deserialize and serialize as the
 * two halves of one adapter. The adapter is registered on a private Gson instance that the static
 * helpers use. Nested parts (array items, "with" arguments and "extra" siblings) go through
 * recursive calls to the same method. Style fields go through the context to
 * ComponentStyleSerializer, so content keys and style keys share one JSON object.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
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
 * Gson adapter between text components and JSON text: a string is plain text, an array is its
 * first element with the others appended, and an object is one of text, translate (with its
 * "with" arguments), score, selector or keybind, with its style properties and "extra" siblings.
 */
public class TextComponentJsonSerializer implements JsonDeserializer<TextComponent2>, JsonSerializer<TextComponent2> {
    /**
     * Both adapters are registered for whole type hierarchies, so subclasses of TextComponent2 and
     * ComponentStyle use them too. HTML escaping is off, so characters such as < and & are written
     * as they are.
     */
    private static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeHierarchyAdapter(TextComponent2.class, new TextComponentJsonSerializer())
            .registerTypeHierarchyAdapter(ComponentStyle.class, new ComponentStyleSerializer())
            .registerTypeAdapterFactory(new LowercaseEnumAdapterFactory())
            .create();

    @Override
    public TextComponent2 deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Any primitive becomes plain text of its string form, so 5 or true become the text "5" or
        // "true". JSON null is not a primitive and ends in the exception below.
        if (element.isJsonPrimitive()) {
            return new TextComponent(element.getAsString());
        }
        if (element.isJsonArray()) {
            // The first item becomes the result and later items are appended to it as siblings.
            // For example, ["a",{"text":"b"}] gives "a" with sibling "b", and an empty array
            // returns null.
            TextComponent2 result = null;
            for (JsonElement part : element.getAsJsonArray()) {
                TextComponent2 component = deserialize(part, part.getClass(), context);
                if (result == null) {
                    result = component;
                } else {
                    result.appendComponent(component);
                }
            }
            return result;
        }
        if (!element.isJsonObject()) {
            throw new JsonParseException("Don't know how to turn " + element + " into a Component");
        }
        JsonObject object = element.getAsJsonObject();
        TextComponent2 component;
        // Content keys are tried in this order and the first one present wins; any other content
        // key in the same object is ignored.
        if (object.has("text")) {
            component = new TextComponent(object.get("text").getAsString());
        } else if (object.has("translate")) {
            String key = object.get("translate").getAsString();
            if (object.has("with")) {
                JsonArray with = object.getAsJsonArray("with");
                Object[] args = new Object[with.size()];
                for (int i = 0; i < args.length; ++i) {
                    // Each argument is parsed recursively, so it may be a string, an array or an
                    // object.
                    TextComponent2 arg = deserialize(with.get(i), type, context);
                    args[i] = arg;
                    // A bare text argument is kept as its string.
                    if (arg instanceof TextComponent) {
                        TextComponent text = (TextComponent) arg;
                        // For example, with ["Steve"] the argument is stored as the string Steve
                        // when the parsed text has empty style and no siblings. A styled argument
                        // stays a component.
                        if (text.getStyleData().isEmpty() && text.getSiblings().isEmpty()) {
                            args[i] = text.getText();
                        }
                    }
                }
                component = new TranslatableComponent(key, args);
            } else {
                component = new TranslatableComponent(key);
            }
        } else if (object.has("score")) {
            JsonObject score = object.getAsJsonObject("score");
            // name and objective are required. value is optional and, when present, is set as the
            // score.
            if (!score.has("name") || !score.has("objective")) {
                throw new JsonParseException("A score component needs a least a name and an objective");
            }
            ScoreComponent scoreComponent = new ScoreComponent(JsonUtils.getString(score, "name"), JsonUtils.getString(score, "objective"));
            if (score.has("value")) {
                scoreComponent.setScore(JsonUtils.getString(score, "value"));
            }
            component = scoreComponent;
        } else if (object.has("selector")) {
            component = new SelectorComponent(JsonUtils.getString(object, "selector"));
        } else if (object.has("keybind")) {
            component = new KeybindComponent(JsonUtils.getString(object, "keybind"));
        } else {
            throw new JsonParseException("Don't know how to turn " + element + " into a Component");
        }
        if (object.has("extra")) {
            JsonArray extra = object.getAsJsonArray("extra");
            // An "extra" key must hold at least one component, or parsing fails.
            if (extra.size() <= 0) {
                throw new JsonParseException("Unexpected empty array of components");
            }
            for (JsonElement part : extra) {
                component.appendComponent(deserialize(part, type, context));
            }
        }
        // Style keys are read from the same object as the content keys, through the context's
        // ComponentStyle adapter. A null result leaves the component's style unset here.
        ComponentStyle style = context.deserialize(element, ComponentStyle.class);
        if (style != null) {
            component.setStyleComponent(style);
        }
        return component;
    }

    @Override
    public JsonElement serialize(TextComponent2 component, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        ComponentStyle style = component.getStyleData();
        // Style properties are copied flat into the object rather than nested, matching
        // deserialize, which reads style from the whole object.
        if (!style.isEmpty()) {
            JsonElement styleElement = context.serialize(style);
            if (styleElement != null && styleElement.isJsonObject()) {
                for (java.util.Map.Entry<String, JsonElement> entry : styleElement.getAsJsonObject().entrySet()) {
                    object.add(entry.getKey(), entry.getValue());
                }
            }
        }
        // Written only when there are siblings, since deserialize rejects an empty extra array.
        if (!component.getSiblings().isEmpty()) {
            JsonArray extra = new JsonArray();
            for (TextComponent2 sibling : component.getSiblings()) {
                // Siblings go through the same method, so their own style and children come along.
                extra.add(serialize(sibling, sibling.getClass(), context));
            }
            object.add("extra", extra);
        }
        if (component instanceof TranslatableComponent) {
            TranslatableComponent translatable = (TranslatableComponent) component;
            object.addProperty("translate", translatable.getKey());
            Object[] args = translatable.getArgs();
            // A null or empty argument array writes no "with", and deserialize then builds the
            // component from the key alone.
            if (args != null && args.length > 0) {
                JsonArray with = new JsonArray();
                for (Object arg : args) {
                    if (arg instanceof TextComponent2) {
                        with.add(serialize((TextComponent2) arg, arg.getClass(), context));
                    } else {
                        // Non-component arguments are written as strings via String.valueOf, so 3
                        // becomes "3" and null becomes "null". On reading back they arrive as text
                        // components, or as strings again when they are bare.
                        with.add(new JsonPrimitive(String.valueOf(arg)));
                    }
                }
                object.add("with", with);
            }
        } else if (component instanceof ScoreComponent) {
            ScoreComponent scoreComponent = (ScoreComponent) component;
            JsonObject score = new JsonObject();
            score.addProperty("name", scoreComponent.getName());
            score.addProperty("objective", scoreComponent.getObjective());
            // The value comes from getOwnText and is always written, so reading it back sets it as
            // the score.
            score.addProperty("value", scoreComponent.getOwnText());
            object.add("score", score);
        } else if (component instanceof SelectorComponent) {
            object.addProperty("selector", ((SelectorComponent) component).getPattern());
        } else if (component instanceof KeybindComponent) {
            object.addProperty("keybind", ((KeybindComponent) component).getKeybinding());
        } else {
            // Any other component type is written as plain text of its own text, so it reads back
            // as a TextComponent.
            object.addProperty("text", component.getOwnText());
        }
        return object;
    }

    /**
     * Gives the tree form from the configured Gson, with the flat style layout above.
     */
    public static JsonElement serialize(TextComponent2 component) {
        return GSON.toJsonTree(component);
    }

    public static String toJson(TextComponent2 component) {
        return GSON.toJson(component);
    }

    /**
     * Parses through JsonUtils with the configured Gson and the TextComponent2 type, so the root
     * may be a string, an array or an object.
     */
    public static TextComponent2 fromJson(String json) {
        return JsonUtils.deserialize(GSON, json, TextComponent2.class);
    }
}
