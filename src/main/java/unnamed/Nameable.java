/*
 * Names an object for world display. getDisplayName adapts the chat name component into the client
 * API's Text type through Adapters.
 */
package unnamed;

import dev.xdark.clientapi.text.Text;
import dev.xdark.clientapi.world.WorldNameable;

public interface Nameable extends WorldNameable {
    String getName();

    boolean hasCustomName();

    TextComponent2 getChatName();

    default Text getDisplayName() {
        return (Text) Adapters.adapt(this.getChatName());
    }
}
