// Replaces the client mod API's PlayerSprint; written from this project's callers.
package dev.xdark.clientapi.event.entity;

public interface PlayerSprint {
    /** The sprinting state the player takes; a listener may change it. */
    boolean isSprinting();

    void setSprinting(boolean sprinting);
}
