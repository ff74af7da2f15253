// Replaces the client mod API's BlockAccess; written from this project's callers.
package dev.xdark.clientapi.world;

public interface BlockAccess {
}
