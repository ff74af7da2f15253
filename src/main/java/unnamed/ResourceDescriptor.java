/*
 * Collects the parsed JSON objects of one definition from several packs into one ordered,
 * read-only list.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.xdark.feder.RecyclableArrayList;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A JSON definition that every pack may add to (a block state file): the parsed files, lowest
 * pack first.
 */
public class ResourceDescriptor {
    public final List<JsonObject> parts;

    private ResourceDescriptor(JsonObject json) {
        // One parsed file becomes a fixed one-element list; parse is its caller.
        this.parts = Collections.singletonList(json);
    }

    /** Joins the definitions of several packs. */
    public ResourceDescriptor(RecyclableArrayList descriptors) {
        List<JsonObject> parts = new ArrayList<>();
        // Parts are appended in the list's order, so the first descriptor's files come first; any
        // element that is not a ResourceDescriptor throws ClassCastException.
        for (Object descriptor : descriptors) {
            parts.addAll(((ResourceDescriptor) descriptor).parts);
        }
        this.parts = Collections.unmodifiableList(parts);
    }

    public static ResourceDescriptor parse(BufferedReader reader) {
        return new ResourceDescriptor(new JsonParser().parse(reader).getAsJsonObject());
    }
}
