/*
 * Gives Gson an adapter for any enum type, built once per requested type from its constants, and
 * returns null for other types so Gson tries its next factory. Each adapter maps values through a
 * lower-case name table in both directions and passes JSON null through as null.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Writes and reads enum constants by their lower-case names ("dark_red"); unknown names read as
 * null.
 */
public class LowercaseEnumAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        if (!raw.isEnum()) {
            return null;
        }
        Map<String, T> byName = new HashMap<>();
        // If two constants differ only by case, the later one takes the shared lower-case key.
        for (Object constant : raw.getEnumConstants()) {
            byName.put(lowerName(constant), (T) constant);
        }
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(lowerName(value));
                }
            }

            @Override
            public T read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                // A name not in the table, including a different case such as "DARK_RED", reads as
                // null rather than failing.
                return byName.get(in.nextString());
            }
        };
    }

    private static String lowerName(Object constant) {
        // Locale.ROOT keeps the result independent of the default locale, so "I" lowers to "i"
        // even under a Turkish locale.
        return ((Enum<?>) constant).name().toLowerCase(Locale.ROOT);
    }
}
