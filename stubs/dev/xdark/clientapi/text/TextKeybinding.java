// Replaces the client mod API's TextKeybinding; written from this project's callers.
package dev.xdark.clientapi.text;

public interface TextKeybinding {
    String getKeybinding();
}
