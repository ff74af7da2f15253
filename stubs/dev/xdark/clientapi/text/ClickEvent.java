// Replaces the client mod API's ClickEvent; written from this project's callers.
package dev.xdark.clientapi.text;

public interface ClickEvent {
    Action getAction();

    String getValue();

    /** What a click on the text does with the value. */
    interface Action {
    }
}
