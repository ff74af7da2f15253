// Replaces the client mod API's AdvancementsScreen; written from this project's callers.
package dev.xdark.clientapi.gui.ingame;

public interface AdvancementsScreen {
}
