// Replaces the client mod API's ChatOverlay; written from this project's callers.
package dev.xdark.clientapi.gui;

public interface ChatOverlay {
}
