/*
 * Gson adapter that stores a NamespacedId as a single JSON string in "namespace:path" form.
 * Reading parses that string with the String constructor, which lowercases it and fills in
 * "minecraft" when no namespace is given.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NamespacedIdTypeAdapter extends TypeAdapter<NamespacedId> {


  public void writeId(JsonWriter jsonWriter, NamespacedId id) throws IOException {
    jsonWriter.value(id.toString());
  }

  public NamespacedId readId(JsonReader jsonReader) throws IOException {
    return new NamespacedId(jsonReader.nextString());
  }

  @Override
  public NamespacedId read(JsonReader jsonReader) throws IOException {
    return readId(jsonReader);
  }

  @Override
  public void write(JsonWriter jsonWriter, NamespacedId id) throws IOException {
    writeId(jsonWriter, id);
  }
}
