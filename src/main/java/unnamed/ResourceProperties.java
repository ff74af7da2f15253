/*
 * Pairs a loaded Properties object with a name. Both fields are final and public, but the
 * Properties object itself stays mutable.
 */
package unnamed;

import java.util.Properties;

/**
 * A properties file from a pack, kept with the name it was asked for under.
 */
public class ResourceProperties {
    public final Properties properties;
    public final String name;

    public ResourceProperties(Properties properties, String name) {
        this.properties = properties;
        this.name = name;
    }
}
