// Replaces the client mod API's Session; written from this project's callers.
package dev.xdark.clientapi.game;

import java.util.UUID;

public interface Session {
    UUID getId();

    String getName();
}
