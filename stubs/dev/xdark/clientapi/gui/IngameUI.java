// Replaces the client mod API's IngameUI; written from this project's callers.
package dev.xdark.clientapi.gui;

public interface IngameUI {
}
