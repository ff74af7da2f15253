// Replaces the client mod API's ClickType; written from this project's callers.
package dev.xdark.clientapi.inventory;

public interface ClickType {
}
