// Replaces the client mod API's HungerRender; written from this project's callers.
package dev.xdark.clientapi.event.render;

import dev.xdark.clientapi.event.Cancellable;
import dev.xdark.clientapi.event.EventBus;

public interface HungerRender extends Cancellable {
    /** The bus the client fires this event on; mods register their listeners here. */
    EventBus BUS = new EventBus();
}
