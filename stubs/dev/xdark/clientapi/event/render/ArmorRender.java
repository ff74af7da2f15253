// Replaces the client mod API's ArmorRender; written from this project's callers.
package dev.xdark.clientapi.event.render;

import dev.xdark.clientapi.event.Cancellable;
import dev.xdark.clientapi.event.EventBus;

public interface ArmorRender extends Cancellable {
    /** The bus the client fires this event on; mods register their listeners here. */
    EventBus BUS = new EventBus();
}
