/*
 * A FileNotFoundException whose message names both the missing path and the pack file it was
 * looked up in.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A path a resource pack does not contain.
 */
public class ResourcePackFileNotFoundException extends FileNotFoundException {
    public ResourcePackFileNotFoundException(File pack, String path) {
        super(String.format("'%s' in ResourcePack '%s'", path, pack));
    }
}
