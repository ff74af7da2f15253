// Replaces the client mod API's UseAction; written from this project's callers.
package dev.xdark.clientapi.item;

public interface UseAction {
}
