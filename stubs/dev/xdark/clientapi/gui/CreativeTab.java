// Replaces the client mod API's CreativeTab; written from this project's callers.
package dev.xdark.clientapi.gui;

public interface CreativeTab {
}
