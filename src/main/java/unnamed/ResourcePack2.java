/*
 * Lets a resource source answer lookups by path under either of two method names, and derives
 * existence from whether a stream opens. An implementation must override at least one name of each
 * pair, because overriding neither makes the two defaults call each other until the stack
 * overflows.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A tree of files read by path (a folder, a zip file, the classpath). Each source implements one
 * name of each pair; the other passes on to it.
 */
public interface ResourcePack2 {
    void close() throws IOException;

    /** The file's stream, or null when there is no such file. */
    default InputStream getResource(String path) {
        return this.getInputStream(path);
    }

    default InputStream getInputStream(String path) {
        return this.getResource(path);
    }

    default boolean exists(String path) {
        InputStream in = this.getResource(path);
        if (in == null) {
            return false;
        }
        // Existence is judged by opening the stream. The stream is closed at once, and a failed
        // close still counts as found.
        try {
            in.close();
        } catch (IOException ignored) {
        }
        return true;
    }

    default boolean isDirectory(String path) {
        return false;
    }

    default String getName() {
        return this.getName2();
    }

    default String getName2() {
        return this.getName();
    }
}
