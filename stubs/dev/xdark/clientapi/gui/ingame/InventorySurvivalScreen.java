// Replaces the client mod API's InventorySurvivalScreen; written from this project's callers.
package dev.xdark.clientapi.gui.ingame;

public interface InventorySurvivalScreen {
}
