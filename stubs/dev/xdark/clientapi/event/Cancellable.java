// Replaces the client mod API's Cancellable; written from this project's callers.
package dev.xdark.clientapi.event;

/**
 * An event a listener may cancel; the code that fired it reads isCancelled afterwards.
 */
public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancelled);
}
