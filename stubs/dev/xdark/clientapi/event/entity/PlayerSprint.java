// Replaces the client mod API's PlayerSprint; written from this project's callers.
package dev.xdark.clientapi.event.entity;

import dev.xdark.clientapi.event.EventBus;

public interface PlayerSprint {
    /** The bus the client fires this event on; mods register their listeners here. */
    EventBus BUS = new EventBus();

    /** The sprinting state the player takes; a listener may change it. */
    boolean isSprinting();

    void setSprinting(boolean sprinting);
}
