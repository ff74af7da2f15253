// Replaces the client mod API's HoverEvent; written from this project's callers.
package dev.xdark.clientapi.text;

public interface HoverEvent {
    Action getAction();

    Text getValue();

    /** What hovering over the text shows. */
    interface Action {
    }
}
