/*
 * Lets implementers supply only getName, which also serves as the StringSerializable string form.
 */
package unnamed;

import dev.xdark.clientapi.util.StringSerializable;

public interface NamedValue extends StringSerializable {

    String getName();

    default String getAsString() {
        return getName();
    }

}
