// Replaces the client mod API's ChatScreen; written from this project's callers.
package dev.xdark.clientapi.gui.ingame;

public interface ChatScreen {
}
