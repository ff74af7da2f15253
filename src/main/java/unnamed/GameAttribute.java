/*
 * Named attribute with a default value, a clamp and a watch flag. getParent passes the raw parent
 * through Adapters.adapt to return the client API Attribute type.
 */
package unnamed;

import dev.xdark.clientapi.attribute.Attribute;

public interface GameAttribute extends Attribute {
    String getName();
    double clampValue(double value);
    double getDefaultValue();
    boolean isWatched();
    GameAttribute getRawParent();
    default boolean shouldWatch() { return this.isWatched();}
    default Attribute getParent(){ return (Attribute) Adapters.adapt(this.getRawParent());}
}
