// Replaces the client mod API's PlayerController; written from this project's callers.
package dev.xdark.clientapi.game;

public interface PlayerController {
}
