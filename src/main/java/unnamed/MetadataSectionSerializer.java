/*
 * Gson deserializer contract that also reports the name of the metadata section it reads.
 */
package unnamed;

import com.google.gson.JsonDeserializer;

public interface MetadataSectionSerializer extends JsonDeserializer {
    String getSectionName();
}
